/*
 * Supplies the sort orders and menu labels for a list of recorded media rows held in a
 * FastItemAdapter. Three ascending comparators order video or image rows by last-modified time,
 * byte length or case-insensitive file name, and the descending ones are their exact reversals. In
 * ascending order each comparator places nulls and native ad rows after media rows, so the
 * descending variants put them first. setSortMenuTitles labels six menu entries, and
 * applyDefaultSort installs newest-first order only when the adapter has no comparator yet.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import ab.screenrecorder.R;
import ab.screenrecorder.analytics.AnalyticsTracker;

import android.content.Context;
import android.view.Menu;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public final class FileSortHelper {

    final AnalyticsTracker analytics;

    /**
     * Orders by File.lastModified in milliseconds: a row modified at 1000 comes before one at 2000
     * because Long.compare returns a negative value. Comparing a VideoItem with an ImageItem
     * throws, so one list can hold only one media kind plus ads.
     */
    static final Comparator<IItem> BY_DATE_ASC =
            new Comparator<IItem>() {
                @Override
                public int compare(IItem lhs, IItem rhs) {
                    int result;
                    // Nulls compare equal to each other and sort after any non-null row.
                    if (lhs == null && rhs == null) {
                        result = 0;
                    } else if (rhs == null) {
                        result = -1;
                    } else if (lhs == null) {
                        result = 1;
                    } else {
                        // An ad on either side sorts after a media row, and two ads compare equal.
                        if (rhs instanceof NativeAdItem) {
                            result = lhs instanceof NativeAdItem ? 0 : -1;
                        } else if (lhs instanceof NativeAdItem) {
                            result = 1;
                        } else if (lhs instanceof VideoItem && rhs instanceof VideoItem) {
                            long lhsLastModified = ((VideoItem) lhs).video.lastModified();
                            long rhsLastModified = ((VideoItem) rhs).video.lastModified();
                            // Long.compare is used rather than subtraction, since the difference
                            // of two longs cast to int could flip sign. lastModified reads 0 for a
                            // file that no longer exists, so such a row sorts as oldest.
                            result = Long.compare(lhsLastModified, rhsLastModified);
                        } else if (lhs instanceof ImageItem && rhs instanceof ImageItem) {
                            long lhsLastModified = ((ImageItem) lhs).file.lastModified();
                            long rhsLastModified = ((ImageItem) rhs).file.lastModified();
                            result = Long.compare(lhsLastModified, rhsLastModified);
                        } else {
                            throw new IllegalStateException("items are of different type");
                        }
                    }
                    return result;
                }
            };
    /**
     * Compares file length in bytes.
     */
    static final Comparator<IItem> BY_SIZE_ASC =
            new Comparator<IItem>() {
                @Override
                public int compare(IItem lhs, IItem rhs) {
                    int result;
                    if (lhs == null && rhs == null) {
                        result = 0;
                    } else if (rhs == null) {
                        result = -1;
                    } else if (lhs == null) {
                        result = 1;
                    } else {
                        if (rhs instanceof NativeAdItem) {
                            result = lhs instanceof NativeAdItem ? 0 : -1;
                        } else if (lhs instanceof NativeAdItem) {
                            result = 1;
                        } else if (lhs instanceof VideoItem && rhs instanceof VideoItem) {
                            long lhsLength = ((VideoItem) lhs).video.length();
                            long rhsLength = ((VideoItem) rhs).video.length();
                            // A 2048-byte file sorts before a 4096-byte one; length reads 0 for a
                            // file that no longer exists, so such a row sorts as smallest.
                            result = Long.compare(lhsLength, rhsLength);
                        } else if (lhs instanceof ImageItem && rhs instanceof ImageItem) {
                            long lhsLength = ((ImageItem) lhs).file.length();
                            long rhsLength = ((ImageItem) rhs).file.length();
                            result = Long.compare(lhsLength, rhsLength);
                        } else {
                            throw new IllegalStateException("items are of unexpected type");
                        }
                    }
                    return result;
                }
            };
    /**
     * Names compare case-insensitively, so "a.mp4" and "A.mp4" are equal, and "B.mp4" comes after
     * "a.mp4" even though 'B' precedes 'a' in plain compareTo.
     */
    static final Comparator<IItem> BY_NAME_ASC =
            new Comparator<IItem>() {

                @Override
                public int compare(IItem lhs, IItem rhs) {
                    int result;
                    if (lhs == null && rhs == null) {
                        result = 0;
                    } else if (rhs == null) {
                        result = -1;
                    } else if (lhs == null) {
                        result = 1;
                    } else {
                        if (rhs instanceof NativeAdItem) {
                            result = lhs instanceof NativeAdItem ? 0 : -1;
                        } else if (lhs instanceof NativeAdItem) {
                            result = 1;
                        } else if (lhs instanceof VideoItem && rhs instanceof VideoItem) {
                            result = ((VideoItem) lhs).video.getName().compareToIgnoreCase(
                                    ((VideoItem) rhs).video.getName());
                        } else if (lhs instanceof ImageItem && rhs instanceof ImageItem) {
                            result = ((ImageItem) lhs).file.getName().compareToIgnoreCase(
                                    ((ImageItem) rhs).file.getName());
                        } else {
                            throw new IllegalStateException("items are of unexpected type");
                        }
                    }
                    return result;
                }
            };
    /**
     * reverseOrder flips every result, including the null and ad rules, so in these orders nulls
     * and ads come before media rows.
     */
    static final Comparator<IItem> BY_DATE_DESC =
            Collections.reverseOrder(BY_DATE_ASC);
    static final Comparator<IItem> BY_SIZE_DESC =
            Collections.reverseOrder(BY_SIZE_ASC);
    static final Comparator<IItem> BY_NAME_DESC =
            Collections.reverseOrder(BY_NAME_ASC);

    public FileSortHelper(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    /**
     * Builds each title as the criterion string followed by the direction string in parentheses,
     * formatted with the default locale. The menu must contain all six ids, because a missing one
     * makes findItem return null and the setTitle call fail.
     */
    static void setSortMenuTitles(Context context, Menu menu) {
        menu.findItem(R.id.name_asc)
                .setTitle(String.format(Locale.getDefault(), "%s (%s)",
                        context.getString(R.string.name),
                        context.getString(R.string.ascending)));
        menu.findItem(R.id.name_desc)
                .setTitle(String.format(Locale.getDefault(), "%s (%s)",
                        context.getString(R.string.name),
                        context.getString(R.string.descending)));
        menu.findItem(R.id.size_asc)
                .setTitle(String.format(Locale.getDefault(), "%s (%s)",
                        context.getString(R.string.size),
                        context.getString(R.string.ascending)));
        menu.findItem(R.id.size_desc)
                .setTitle(String.format(Locale.getDefault(), "%s (%s)",
                        context.getString(R.string.size),
                        context.getString(R.string.descending)));
        menu.findItem(R.id.time_asc)
                .setTitle(String.format(Locale.getDefault(), "%s (%s)",
                        context.getString(R.string.time),
                        context.getString(R.string.ascending)));
        menu.findItem(R.id.time_desc)
                .setTitle(String.format(Locale.getDefault(), "%s (%s)",
                        context.getString(R.string.time),
                        context.getString(R.string.descending)));
    }

    /**
     * Installs newest-first order only when the adapter has no comparator, so a sort the user
     * already chose survives repeated calls.
     */
    static void applyDefaultSort(FastItemAdapter<IItem> adapter) {
        Comparator<IItem> currentComparator = adapter.itemAdapter.getComparator();
        if (currentComparator == null) {
            adapter.itemAdapter.withComparator(BY_DATE_DESC);
        }
    }
}
