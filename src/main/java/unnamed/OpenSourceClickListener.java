package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.selravan.ngdocs.app.SettingsFragment;
import com.selravan.ngdocs.app.WebViewActivity;

/**
 * Shows the bundled open source notices, titled as the entry.
 */
public class OpenSourceClickListener implements Preference.OnPreferenceClickListener {
    private static final String NOTICES_URL = "file:///android_asset/open_source.html";
    private final SettingsFragment fragment;

    public OpenSourceClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(fragment.getActivity(), WebViewActivity.class)
                .putExtra(WebViewActivity.URL_EXTRA, NOTICES_URL)
                .putExtra(WebViewActivity.URL_TITLE, preference.getTitle().toString()));
        return true;
    }
}
