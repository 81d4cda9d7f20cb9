/*
 * Contract whose view shows an option index and a room stage message; its model adds nothing.
 */
package com.belrevel.surelive;

public class OptionContract {
	public interface OptionView extends ActivityNavigator {

		void showOptionIndex(int opt);

		void showStage(RoomProto2.RoomStageMessage data);
	}
	public interface OptionModel extends ActionCallback {
	}
}
