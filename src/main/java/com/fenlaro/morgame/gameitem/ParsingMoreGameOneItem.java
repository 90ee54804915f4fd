/*
 * Uses the same scan as the list parser but builds GameItemOne objects, adding a category and two
 * preview URLs read from each game tag's attributes.
 */
package com.fenlaro.morgame.gameitem;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads more_game_one.xml: &lt;games&gt;&lt;game name="..." package="..." icon="URL" category="..."
 * preview1="URL" preview2="URL"/&gt;...&lt;/games&gt;
 */
public class ParsingMoreGameOneItem {
	public ParsingMoreGameOneItem(Context context) {
		// the context is not needed to parse
	}

	/** Returns null when the text is not well-formed XML. */
	public ArrayList<GameItemOne> parsingData(String data) throws IOException {
		ArrayList<GameItemOne> list = new ArrayList<GameItemOne>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// data must not be null; an empty string has no document and fails as broken XML.
			parser.setInput(new StringReader(data));
			// Begins at START_DOCUMENT and walks every event, so game tags nested at any depth are
			// collected in order.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "game".equals(parser.getName())) {
					// Each missing attribute, for example a game without preview2, leaves that
					// field null.
					list.add(new GameItemOne(parser.getAttributeValue(null, "name"),
							parser.getAttributeValue(null, "icon"),
							parser.getAttributeValue(null, "package"),
							parser.getAttributeValue(null, "category"),
							parser.getAttributeValue(null, "preview1"),
							parser.getAttributeValue(null, "preview2")));
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// A broken document yields null even when some games were read before the error.
			return null;
		}
		return list;
	}
}
