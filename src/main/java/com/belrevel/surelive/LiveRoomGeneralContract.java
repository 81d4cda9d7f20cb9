/*
 * Pairs a view that is given an option index with a model that adds nothing to ActionCallback.
 */
package com.belrevel.surelive;

/**
 * Minimal contract: a view that takes an option index, and a model with no calls of its own.
 */
public interface LiveRoomGeneralContract {
	interface SimpleView extends ActivityNavigator {
		void showOptionIndex(int opt);
	}
	interface SimpleModel extends ActionCallback {
	}
}
