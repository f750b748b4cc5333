/*
 * Opens the system contact editor prefilled from the function's parameters, with the name,
 * company, job title, work phone, work email and notes taken from string values; the result comes
 * back to the target fragment's onActivityResult under request code 27083.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import text.StringTable;

import java.util.Map;

import app.i18n.ValueConverter;

class AddContactFunction extends PrireRoFunction {

    private static final String firstNameKey = "fname";
    private static final String lastNameKey = "lname";
    private static final String companyKey = "company";
    private static final String positionKey = "position";
    private static final String emailKey = "email";
    private static final String phoneKey = "phone";
    private static final String notesKey = "notes";

    public AddContactFunction() {}

    @Override
    public void execute(Fragment target) {

        // Every field goes through toStringOrEmpty, so a missing key becomes an empty extra rather
        // than an absent one.
        Map<String, Object> params = getParameters();

        // The first name is read under the key returned by StringTable.a(7050), not under
        // firstNameKey.
        String fname =          ValueConverter.toStringOrEmpty(params.get(StringTable.a(7050)));
        String lname =          ValueConverter.toStringOrEmpty(params.get(lastNameKey));
        String company =        ValueConverter.toStringOrEmpty(params.get(companyKey));
        String position =       ValueConverter.toStringOrEmpty(params.get(positionKey));
        String phone =          ValueConverter.toStringOrEmpty(params.get(phoneKey));
        String email =          ValueConverter.toStringOrEmpty(params.get(emailKey));
        String notes =          ValueConverter.toStringOrEmpty(params.get(notesKey));

        // The display name joins first and last name with one space, so fname "Ann" and no lname
        // gives "Ann ", and two empty parts give a single space.
        target.startActivityForResult(
                new Intent(Intent.ACTION_INSERT)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME, fname + " " + lname)
                .putExtra(ContactsContract.Intents.Insert.COMPANY, company)
                .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, position)
                .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.NOTES, notes)
                .putExtra("finishActivityOnSaveCompleted", true),
                27083
                );
    }
}
