package it.talravik.mobile.android.dg.kylie.dto;

/**
 * 
 * State of a flip view button: its id and whether it has been clicked.
 * 
 */
public class FlipButtonDTO {
	private int buttonId;
	private boolean isClicked;

	/**
	 * Id 0 and unclicked.
	 */
	public FlipButtonDTO() {
		buttonId = 0;
		isClicked = false;
	}

	public FlipButtonDTO(int buttonId) {
		this.buttonId = buttonId;
		this.isClicked = false;
	}

	/**
	 * Only this constructor can create a button that is already clicked.
	 */
	public FlipButtonDTO(int buttonId, boolean clicked) {
		this.buttonId = buttonId;
		this.isClicked = clicked;
	}

	public int getButtonId() {
		return buttonId;
	}

	public void setButtonId(int buttonId) {
		this.buttonId = buttonId;
	}

	public boolean isClicked() {
		return isClicked;
	}

	public void setClicked(boolean clicked) {
		this.isClicked = clicked;
	}
}
