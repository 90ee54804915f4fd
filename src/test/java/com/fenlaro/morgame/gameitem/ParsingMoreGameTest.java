/*
 * Feeds both XML parsers short inline documents. The list parser yields one GameItem per game
 * element with name, package and icon. The one-game parser also reads category and two preview
 * URLs. Malformed text makes parsingData return null rather than throw.
 */
package com.fenlaro.morgame.gameitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsingMoreGameTest {

	@Test
	public void listParserReadsEachGame() throws Exception {
		ArrayList<GameItem> games = new ParsingMoreGameListItem(RuntimeEnvironment.getApplication())
				.parsingData("<?xml version=\"1.0\"?><games><game name=\"A\" package=\"p.a\" icon=\"http://h/a.png\"/>"
						+ "<game name=\"B\" package=\"p.b\" icon=\"http://h/b.png\"/></games>");
		assertEquals(2, games.size());
		assertEquals("B", games.get(1).getNameGame());
		assertEquals("p.b", games.get(1).getPackageName());
		assertEquals("http://h/b.png", games.get(1).getUrlIcon());
	}

	@Test
	public void oneParserReadsCategoryAndPreviews() throws Exception {
		// This document has no XML declaration, unlike the list test's, so the parser must accept
		// one without it.
		GameItemOne game = new ParsingMoreGameOneItem(RuntimeEnvironment.getApplication())
				.parsingData("<games><game name=\"A\" package=\"p.a\" icon=\"i\" category=\"Puzzle\""
						+ " preview1=\"u1\" preview2=\"u2\"/></games>").get(0);
		assertEquals("A", game.getNameGame());
		assertEquals("i", game.getUrlIcon());
		assertEquals("Puzzle", game.getCategory());
		assertEquals("u1", game.getImgPrevUrl1());
		assertEquals("u2", game.getImgPrevUrl2());
	}

	@Test
	public void brokenTextGivesNull() throws Exception {
		// The game start tag is never closed, so this text is not well-formed XML.
		assertNull(new ParsingMoreGameListItem(RuntimeEnvironment.getApplication())
				.parsingData("<games><game name=\"A\"</games>"));
	}
}
