/*
 * Routes each click to an abstract hook, so subclasses implement only onViewClick.
 */
package com.mbridge.msdk.widget;

import android.view.View;

public abstract class ViewClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		onViewClick(view);
	}
	
	protected abstract void onViewClick(View view);
}
