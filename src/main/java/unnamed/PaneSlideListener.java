package unnamed;

import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;

import com.selravan.ngdocs.app.DocsSlidingPaneFragment;
import com.selravan.ngdocs.util.LogUtils;

/**
 * Logs the pane fragment's list pane opening and closing.
 */
public class PaneSlideListener implements SlidingPaneLayout.PanelSlideListener {
	private static final String logTag = LogUtils.makeLogTag("PaneSlideListener");

	public PaneSlideListener(DocsSlidingPaneFragment fragment) { }

	@Override
	public void onPanelSlide(View panel, float slideOffset) { }

	@Override
	public void onPanelOpened(View panel) {
		LogUtils.LOGD(logTag, "list pane opened");
	}

	@Override
	public void onPanelClosed(View panel) {
		LogUtils.LOGD(logTag, "list pane closed");
	}
}
