package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.selravan.ngdocs.app.FeedbackActivity;
import com.selravan.ngdocs.app.SettingsFragment;

/**
 * Opens the feedback form.
 */
public class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment fragment;

    public FeedbackClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.startActivity(new Intent(fragment.getActivity(), FeedbackActivity.class));
        return true;
    }
}
