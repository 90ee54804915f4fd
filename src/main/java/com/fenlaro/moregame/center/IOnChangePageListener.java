/*
 * Receives the GameItemOne of a page through two void callbacks that take the same item type.
 */
package com.fenlaro.moregame.center;

import com.fenlaro.morgame.gameitem.GameItemOne;

/** MoreGameView tells which game its page shows. */
public interface IOnChangePageListener {
	void onChangePage(GameItemOne gameItemOne);

	void onPreChangePage(GameItemOne gameItemOne);
}
