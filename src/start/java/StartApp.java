import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.selravan.ngdocs.R;
import com.selravan.ngdocs.app.DocsSlidingPaneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import unnamed.NGDocsNavActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts NgDocs in Robolectric as a phone would (the Application, then the launcher, both from
 * the manifest) and prints what its first screen shows. Run with: mvn -q -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        NGDocsNavActivity activity = Robolectric.buildActivity(NGDocsNavActivity.class).setup().get();
        DocsSlidingPaneFragment pane = (DocsSlidingPaneFragment) activity
                .getSupportFragmentManager().findFragmentById(R.id.container);

        // The loaders answer on their own threads: run the main looper until the page is in.
        ListView rows = null;
        ShadowWebView.LoadDataWithBaseURL page = null;
        for (int i = 0; i < 2000 && page == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            ListFragment list = (ListFragment) pane.getChildFragmentManager()
                    .findFragmentById(R.id.docs_sliding_frag_pane_section_list_container);
            ViewGroup detail = (ViewGroup) activity.findViewById(R.id.docs_detail_view_frag_container);
            if (list != null && list.getView() != null && list.getListView().getCount() > 0
                    && detail != null) {
                rows = list.getListView();
                page = shadowOf((WebView) detail.getChildAt(0)).getLastLoadDataWithBaseURL();
            }
        }

        System.out.println("Title: " + activity.getTitle());
        System.out.println("Section list:");
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("  " + ((TextView) rows.getAdapter().getView(i, null, rows)).getText());
        }
        System.out.println("Page " + page.baseUrl + ":");
        System.out.println(page.data.substring(0, Math.min(300, page.data.length())));
    }
}
