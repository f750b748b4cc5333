/*
 * Collects three kinds of reload trigger strings in separate ordered lists: document ids, fp
 * types, and timer or in-app notice ids. Entries come from the single and list adders, from
 * another instance via addAll, or from a parsed map in the map constructor. Every adder except
 * addAll goes through addTrigger, which keeps duplicates out of each list.
 */
package com.prirero.android.utils;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReloadTriggers {

    protected static final String TAG = "ReloadTriggers";

    /**
     * The getters hand out these live lists, so changes made by callers show up here.
     */
    protected List<String> mDocIdTriggers = new ArrayList<>();
    protected List<String> mFpTypeTriggers = new ArrayList<>();
    protected List<String> mTimersAndInAppNotices = new ArrayList<>();
    public ReloadTriggers() {}

    /**
     * Appends the other instance's lists directly, so entries already present here are not
     * skipped. A null argument leaves this unchanged, and the method returns this for chaining.
     */
    public ReloadTriggers addAll(final ReloadTriggers otherTriggers) {

        if (otherTriggers == null) return this;

        mDocIdTriggers.addAll(otherTriggers.getDocIds());
        mFpTypeTriggers.addAll(otherTriggers.getFpTypes());
        mTimersAndInAppNotices.addAll(otherTriggers.getTimersAndInAppNotices());

        return this;
    }

    public void addDocId(final String docId) {

        addTrigger(mDocIdTriggers, docId);
    }

    /**
     * A null list throws NullPointerException; each element is deduplicated through addTrigger.
     */
    public void addDocIds(final List<String> docIdList) {

        for(final String docId : docIdList) {

            addTrigger(mDocIdTriggers, docId);
        }
    }

    public void addFpType(final String fpType) {

        addTrigger(mFpTypeTriggers, fpType);
    }

    public void addFpTypes(final List<String> fpTypeList) {

        for(final String fpType : fpTypeList) {

            addTrigger(mFpTypeTriggers, fpType);
        }
    }

    public void addTimerOrInAppNotice(final String notItem) {

        addTrigger(mTimersAndInAppNotices, notItem);
    }

    public void addTimersAndInAppNotices(final List<String> noticeList) {

        for(final String notItem : noticeList) {

            addTrigger(mTimersAndInAppNotices, notItem);
        }
    }

    public void addTrigger(final List<String> list, final String trigger) {

        // Uses a linear search on every insert; null is accepted and stored at most once.
        if (list.contains(trigger) == false) {

            list.add(trigger);
        }
    }

    /**
     * Only the timer and in-app notice list is searched, so doc ids and fp types never match here.
     */
    public boolean contains(final String trigger) {

        return mTimersAndInAppNotices.contains(trigger);
    }

    /**
     * For each kind, the plural key is read when present, and otherwise the singular key is used;
     * for doc ids, table entry 3572 is tried before doc_id. Example: {"fp_type": "steps",
     * "notifications": ["a", "b"]} yields fp types [steps] and notices [a, b]. A null map leaves
     * all three lists empty.
     */
    public ReloadTriggers(final Map<String, Object> objectMap) {

        if (objectMap != null) {
            String key;
            if (objectMap.containsKey(key = StringTable.get(3572)) == false) {
                key = "doc_id";
            }
            final Object docsObject = objectMap.get(key);

            if (objectMap.containsKey(key = "fp_types") == false) {
                key = "fp_type";
            }
            final Object fpTypesObject = objectMap.get(key);

            if (objectMap.containsKey(key = "notifications") == false) {
                key = "notification";
            }
            final Object notificationObject = objectMap.get(key);

            // Values that are neither a List nor a String are ignored. A List holding non-String
            // elements throws ClassCastException during iteration.
            if (docsObject != null) {

                if (docsObject instanceof List<?>) addDocIds((List)docsObject);
                else if (docsObject instanceof String)  addDocId((String)docsObject);
            }

            if (fpTypesObject != null) {

                if (fpTypesObject instanceof List<?>) addFpTypes((List)fpTypesObject);
                else if (fpTypesObject instanceof String)  addFpType((String)fpTypesObject);
            }

            if (notificationObject != null) {

                if (notificationObject instanceof List<?>) addTimersAndInAppNotices((List)notificationObject);
                else if (notificationObject instanceof String)  addTimerOrInAppNotice((String)notificationObject);
            }
        }
    }

    public List<String> getDocIds() { return mDocIdTriggers; }
    public List<String> getFpTypes() { return mFpTypeTriggers; }
    public List<String> getTimersAndInAppNotices() { return mTimersAndInAppNotices; }

    /**
     * Example: two doc ids, one fp type and no notices give 3. A string stored in two lists counts
     * twice.
     */
    public int size() { return mDocIdTriggers.size() + mFpTypeTriggers.size() + mTimersAndInAppNotices.size(); }

    @Override
    public String toString() {
        return new StringBuilder("ReloadTriggers{mDocIdTriggers=")
                .append(mDocIdTriggers).append(", mFpTypeTriggers=").append(mFpTypeTriggers)
                .append(", mTimersAndInAppNotices=").append(mTimersAndInAppNotices).append('}').toString();
    }
}
