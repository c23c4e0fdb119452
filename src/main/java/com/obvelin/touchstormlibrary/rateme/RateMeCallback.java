package com.obvelin.touchstormlibrary.rateme;

/**
 * User callback interface
 * 
 * 
 */
public interface RateMeCallback {

	/**
	 * Called when user clicked the ok button
	 * 
	 * @param dialog
	 *            {@link RateMeDialog}
	 */
	void onOk(RateMeDialog dialog);

	/**
	 * Called when user clicked the later button
	 * 
	 * @param dialog
	 *            {@link RateMeDialog}
	 */
	void onLater(RateMeDialog dialog);

	/**
	 * Called when user clicked the never button
	 * 
	 * @param dialog
	 *            {@link RateMeDialog}
	 */
	void onNever(RateMeDialog dialog);

}
