/*
 * Turns the downloaded list text into GameItem objects, one per game start tag at any depth, in
 * document order.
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
 * Reads more_game_list.xml: &lt;games&gt;&lt;game name="..." package="..." icon="URL"/&gt;...&lt;/games&gt;
 */
public class ParsingMoreGameListItem {
	public ParsingMoreGameListItem(Context context) {
		// the context is not needed to parse
	}

	/** Returns null when the text is not well-formed XML. */
	public ArrayList<GameItem> parsingData(String data) throws IOException {
		ArrayList<GameItem> list = new ArrayList<GameItem>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// data must not be null, since StringReader throws on null.
			parser.setInput(new StringReader(data));
			// Starts from getEventType, which is START_DOCUMENT, so the first tag is not skipped.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "game".equals(parser.getName())) {
					// A missing attribute gives null for that field rather than an error.
					list.add(new GameItem(parser.getAttributeValue(null, "name"),
							parser.getAttributeValue(null, "icon"),
							parser.getAttributeValue(null, "package")));
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// null, unlike the empty list a valid document with no games gives, tells callers the
			// text was broken; any list parsed so far is dropped.
			return null;
		}
		return list;
	}
}
