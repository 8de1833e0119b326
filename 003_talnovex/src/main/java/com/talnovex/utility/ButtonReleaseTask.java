/*
 * Runs once per press. It waits 100 ms, restores the unpressed look, repaints the same area, then
 * reports the button's id.
 */
package com.talnovex.utility;

final class ButtonReleaseTask implements Runnable {
	
	private final Button button;

	ButtonReleaseTask(Button button) {
		this.button = button;
	}

	public final void run() {
		// If the sleep is interrupted, neither the restore nor the click happens.
		try {
			Thread.sleep(100);

			if (button.pressedImage == null) {
				// undo the press shift
				button.x -= 5;
			}
			else {
				button.currentImage = button.normalImage;
			}
			button.callback.callRepaint(button.x, button.y, button.currentImage.getWidth() + 5, button.currentImage.getHeight());
			
			button.callback.buttonClicked(button.id);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
