package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.selravan.ngdocs.app.SettingsFragment;

/**
 * Opens the app's page in the store.
 */
public class RateAppClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment fragment;

    public RateAppClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + fragment.getActivity().getPackageName())));
        return true;
    }
}
