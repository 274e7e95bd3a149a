package com.selravan.ngdocs.ui;

/**
 * A part of the screen that can take a back press itself.
 */
public interface AdvancedBack {
	/**
	 * Steps back within this part; false leaves back handling to the caller.
	 */
	boolean tryBack();
}
