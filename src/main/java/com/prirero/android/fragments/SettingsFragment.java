/*
 * Shows the app settings preference screen from an XML resource and titles the action bar with a
 * translated string. When the active event's manifest has a certain entry, it relabels the
 * lock-code preference with a translated title and summary. The lock-code preference opens its own
 * dialog instead of the default preference dialog.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.lock.event.edit.EditLockCodeDialog;
import com.prirero.android.lock.event.edit.EditLockCodePreference;

import ef.aa_2;

import app.services.AppContainer;
import app.i18n.TranslationProvider;

import java.util.Map;

public class SettingsFragment extends PreferenceFragmentCompat {
   public static final String TAG = "SettingsFragment";

   /**
    * Read when the fragment is constructed, so an active event must exist by then.
    */
   private final Map<String, Object> eventManifest = AppContainer.domainManagerProvider().getActiveEvent().getManifest();
   final TranslationProvider trHelper = AppContainer.userSessionServiceProvider();
   private EditLockCodePreference editLockCodePreference;

   private void loadEditLockCodePreferenceIfNecessary() {
      if (eventManifest.get(aa_2.a(6557)) != null) {
         editLockCodePreference = (EditLockCodePreference) findPreference("edit_lock_code");

         String title = trHelper.translate("event_lock.settings.title");
         // Net effect: the title is set to the translation whenever the two differ, including
         // clearing it when the translation is null and a title exists; setTitle is skipped when
         // nothing would change.
         if (title != null || editLockCodePreference.getTitle() == null) {
            if (title == null) {
               editLockCodePreference.getClass();
            } else if (!title.equals(editLockCodePreference.getTitle())) {
               editLockCodePreference.setTitle(title);
            }
         } else {
            editLockCodePreference.setTitle(title);
         }

         // The summary follows the same rule as the title.
         String subtitle = trHelper.translate("event_lock.settings.subtitle");
         if (subtitle != null || editLockCodePreference.getSummary() == null) {
            if (subtitle == null) {
               editLockCodePreference.getClass();
               return;
            } else if (subtitle.equals(editLockCodePreference.getSummary())) {
               return;
            }
            editLockCodePreference.setSummary(subtitle);
         } else {
            editLockCodePreference.setSummary(subtitle);
         }
      }
   }

   private void setActionBarTitle(TranslationProvider trHelper) {
      // Skipped when there is no support action bar; the activity must be a PrireRoActivity or the
      // cast throws.
      if (((PrireRoActivity) getActivity()).getSupportActionBar() != null) {
         ((PrireRoActivity) getActivity()).getSupportActionBar()
               .setTitle(trHelper.translate("section_title.app_settings"));
      }
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      View view = getView();
      // Puts an opaque white background behind the preference list.
      view.setBackgroundColor(0xFFFFFFFF);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
      setActionBarTitle(trHelper);
   }

   @Override
   public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      addPreferencesFromResource(R.xml.preferences);
      loadEditLockCodePreferenceIfNecessary();
   }

   @Override
   public void onDisplayPreferenceDialog(Preference preference) {
      if (preference instanceof EditLockCodePreference) {
         EditLockCodeDialog dialog = ((EditLockCodePreference) preference).dialog;
         // The dialog object belongs to the preference and is reused, so it is shown only when not
         // already added, which guards against showing it twice.
         if (!dialog.isAdded()) {
            dialog.setTargetFragment(this, 0);
            dialog.show(getParentFragmentManager(), "event_lock_settings");
         }
      } else {
         super.onDisplayPreferenceDialog(preference);
      }
   }

   @Override
   public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Enables the options menu callback, which sets the action bar title again when the menu is
      // created.
      setHasOptionsMenu(true);
      setActionBarTitle(trHelper);
   }
}
