/*
 * Empty final class with no fields or methods; it carries no state.
 */
package com.prirero.android.fragments.conversation;

public final class ConversationEmptyHolder {
}
