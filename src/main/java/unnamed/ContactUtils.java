/*
 * Looks up a contact display name for a phone number through the contacts phone-lookup provider,
 * returning the first row that PhoneNumberUtils.isSameNumber accepts, or null when nothing matches
 * or the query fails.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

/**
 * 联系人 utils
 */
public class ContactUtils {

    /**联系人名称*/
    public static String getContactName(Context context,String phoneNumber) {
        Cursor cursor = null;
        String name = null;
        // Empty numbers and numbers that PhoneNumberUtils.isIgnoredNumber flags skip the query and
        // give null.
        if (!TextUtils.isEmpty(phoneNumber) && !PhoneNumberUtils.isIgnoredNumber(phoneNumber)) {
            try {
                Uri insertUri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;
                // The number is URI-encoded so characters such as + or # stay inside the single
                // filter path segment.
                Uri uri = Uri.withAppendedPath(insertUri, Uri.encode(phoneNumber));
                cursor = context.getContentResolver().query(uri,
                        new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
                                ContactsContract.PhoneLookup.NUMBER}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    int phoneIndex =  cursor.getColumnIndex(ContactsContract.PhoneLookup.NUMBER);
                    int nameIndex =  cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);

                    while (cursor.moveToNext()) {
                        String number = cursor.getString(phoneIndex);
                        // Each returned row is checked again with isSameNumber, and the first row
                        // that passes supplies the name.
                        if (PhoneNumberUtils.isSameNumber(phoneNumber, number)) {
                            name = cursor.getString(nameIndex);
                            return name;
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                // This also runs on the early return inside the loop, because finally executes
                // before the method exits, so the cursor is closed on every path.
                IoUtils.closeQuietly(cursor);
            }
        }
        return name;
    }
}
