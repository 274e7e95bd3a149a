import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.selravan.ngdocs.R;
import com.selravan.ngdocs.app.DocsSlidingPaneFragment;

import unnamed.NGDocsNavActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts NgDocs in Robolectric as a phone would (the Application, then the launcher from the
 * manifest) and prints what its first screen shows. Run with: mvn -q -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        NGDocsNavActivity activity = Robolectric.buildActivity(NGDocsNavActivity.class).setup().get();
        DocsSlidingPaneFragment pane = (DocsSlidingPaneFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);

        // The loaders answer on background threads: let the main looper run until the page is in.
        ListView rows = null;
        android.webkit.WebView web = null;
        for (int i = 0; i < 2000 && (web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null
                || rows.getCount() == 0); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            ListFragment list = (ListFragment) pane.getChildFragmentManager()
                    .findFragmentById(R.id.docs_sliding_frag_pane_section_list_container);
            rows = list == null || list.getView() == null ? null : list.getListView();
            android.view.ViewGroup detail = (android.view.ViewGroup) activity
                    .findViewById(R.id.docs_detail_view_frag_container);
            web = rows == null || detail == null ? null : (android.webkit.WebView) detail.getChildAt(0);
        }

        System.out.println("Title: " + activity.getTitle());
        System.out.println("Section list:");
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("  " + ((TextView) rows.getAdapter().getView(i, null, rows)).getText());
        }
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        System.out.println("Page " + shadowOf(web).getLastLoadDataWithBaseURL().baseUrl + ":");
        System.out.println(page.substring(0, Math.min(300, page.length())));
    }
}
