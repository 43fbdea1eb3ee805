/*
 * Shows a grid that switches between a video list and an image list, acting as the view for a
 * MediaListFragment presenter it creates in onCreate. The presenter loads content and calls the
 * MediaListView methods here, which put in a SelectableAdapter for videos or a
 * RecordingListAdapter for images, rebuild the grid, and show or hide an empty-state panel. Most
 * callbacks touch views only when FragmentStateChecker.isActive(this) holds. The adapter field is
 * shared by the ad, removal, sort and refresh paths. A removed video leaves the list through
 * UndoHelper and reaches a DeleteVideoTask only in commitRemove.
 */
package app.screenrecorder.mainmenu.ui.fragments;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import app.ads.NativeAd;
import ab.screenrecorder.R;
import app.screenrecorder.application.AppModule;
import ab.screenrecorder.file.VideoFile;
import app.screenrecorder.mainmenu.DaggerMainMenuComponent;
import app.screenrecorder.mainmenu.MainMenuComponent;
import ab.screenrecorder.util.FragmentStateChecker;
import ab.screenrecorder.util.TintedDrawables;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.UndoHelper;
import com.mikepenz.materialize.util.UIUtils;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import timber.log.Timber;

public class CollectionsFragment extends Fragment implements MediaListView,
        UndoHelper.UndoListener<IItem> {
    /**
     * The decoration now on recyclerView, kept so setupGrid can take it off before adding the next
     * one.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Created in onCreate, which runs before onActivityCreated, onCreateView and the menu
     * callbacks that read it.
     */
    MediaListFragment presenter;
    @BindView(R.id.icon_no_items)
    ImageView iconNoItems;
    @BindView(R.id.directory)
    TextView labelDirectory;
    @BindView(R.id.label_no_items) TextView labelNoItems;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_empty_list)
    View viewEmptyList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Whichever adapter is showing; null until the first setItems or showImages, which is why the
     * ad and sort paths check it.
     */
    private FastItemAdapter<IItem> adapter;
    /**
     * Built only in setItems and tied to the video adapter; removeItem needs it to exist.
     */
    private UndoHelper<IItem> undoHelper;

    /**
     * Runs on every setItems/showImages call. Portrait uses the first count; any other orientation,
     * including square or undefined, uses the second.
     */
    private void setupGrid(int portrait, int landscape, int spacingDp) {
        Resources resources = recyclerView.getContext().getResources();
        int orientation = resources.getConfiguration().orientation;
        int spanCount;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            spanCount = portrait;
        } else {
            spanCount = landscape;
        }
        // Converts dp to pixels for the screen density: 16 dp at density 2.0 gives 32 px, and the
        // int cast drops any fraction.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                spacingDp, resources.getDisplayMetrics());
        // Without this removal each call would add another decoration, and the offsets of all of
        // them would add up.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new GridSpacingItemDecoration(spanCount, spacing);
        recyclerView.addItemDecoration(itemDecoration);
        // A new GridLayoutManager carries the new span count; the adapter is set again right after
        // it.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shared by showContent and hideNoVideos, so both only hide the panel and do nothing else.
     */
    private void hideEmptyView() {
        if (FragmentStateChecker.isActive(this)) {
            viewEmptyList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showProgress() {
        if (FragmentStateChecker.isActive(this)) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public final void showAd(final NativeAd nativeAd) {
        if (FragmentStateChecker.isActive(this) && adapter != null) {
            int adapterCount = adapter.getItemCount();
            // Puts the ad in the third cell, or at the end of a shorter list: 5 items give index
            // 2, 1 item gives index 1, and an empty list gives index 0.
            int position = adapterCount > 2? 2: adapterCount;
            adapter.add(position, new NativeAdItem(nativeAd));
        }
    }

    @Override
    public final void removeItem(VideoItem item) {
        if (FragmentStateChecker.isActive(this)) {
            // UndoHelper takes a set of adapter positions; this set holds only the one for item,
            // so a single video is removed per call.
            Set<Integer> removedItems = new HashSet<>();
            removedItems.add(adapter.getAdapterPosition(item));
            undoHelper.remove(coordinatorLayout, getString(R.string.deleted),
                    getString(R.string.undo), removedItems);
        }
    }

    /**
     * Each VideoItem gets its own DeleteVideoTask. Any other item type is logged and skipped, not
     * deleted.
     */
    @Override
    public final void commitRemove(ArrayList<FastAdapter.RelativeInfo<IItem>> actions) {
        for (FastAdapter.RelativeInfo<IItem> info: actions) {
            IItem item = info.item;
            if (item instanceof VideoItem) {
                VideoItem videoItem = (VideoItem) item;
                new MediaListFragment.DeleteVideoTask(presenter.fileStore)
                        .execute(new VideoFile[]{videoItem.video});
            } else {
                Timber.e("illegal item type, must be an instance of VideoItem");
            }
        }
        // Once the last video is gone, the empty panel replaces the grid. showNoVideos makes its
        // own isActive check, because this method makes none.
        if (adapter.getItemCount() == 0) {
            showNoVideos();
        }
    }

    @Override
    public final void setItems(List<IItem> items) {
        if (FragmentStateChecker.isActive(this)) {
            // Stops the refresh spinner before the new list goes in, whether the load started from
            // a pull or from a menu choice.
            swipeRefreshLayout.setRefreshing(false);
            FastItemAdapter videoAdapter = adapter;
            // The current adapter is reused only if it is already a SelectableAdapter. Coming from the
            // image list always builds a new one, with the presenter set on s and u.
            if (videoAdapter == null || !(videoAdapter instanceof SelectableAdapter)) {
                videoAdapter = new SelectableAdapter();
                videoAdapter.onClickListener = presenter;
                videoAdapter.onLongClickListener = presenter;
            }
            videoAdapter.set(items);
            FileSortHelper.applyDefaultSort(videoAdapter);
            if (videoAdapter != null) {
                // A new UndoHelper on each call keeps it tied to the adapter now in use, even when
                // that adapter is reused.
                undoHelper = new UndoHelper<>(videoAdapter, this);
                adapter = videoAdapter;
            }
            // One column in portrait, two otherwise, with 16 dp gaps.
            setupGrid(1, 2, 16);
        }
    }

    @Override
    public final void hideProgress() {
        if (FragmentStateChecker.isActive(this)) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void hideAd(final NativeAd nativeAd) {
        if (FragmentStateChecker.isActive(this) && adapter != null) {
            // Loops over a copy because removing from itemAdapter.items while walking it would
            // disturb the loop. Every NativeAdItem found is removed.
            for (IItem item: new ArrayList<>(adapter.itemAdapter.items)) {
                if (item instanceof NativeAdItem) adapter.itemAdapter.remove(adapter.getAdapterPosition(item));
            }
        }
    }

    @Override
    public final void showItemBusy(VideoItem item) {
        if (FragmentStateChecker.isActive(this)) {
            // Rebinds only the cell at item's position, so it redraws from the item's current
            // state.
            int position = adapter.getPosition(item);
            adapter.notifyAdapterItemChanged(position);
        }
    }

    @Override
    public final void showImages(List<IItem> items) {
        if (FragmentStateChecker.isActive(this)) {
            swipeRefreshLayout.setRefreshing(false);
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            FastItemAdapter<IItem> imageAdapter = adapter;
            // The current adapter is reused only if it is already a RecordingListAdapter. undoHelper is
            // not rebuilt on this path.
            if (imageAdapter == null || !(imageAdapter instanceof RecordingListAdapter)) {
                // The image adapter gets the presenter and its analytics directly.
                imageAdapter = new RecordingListAdapter(activity, presenter, presenter.analytics);
            }
            imageAdapter.set(items);
            FileSortHelper.applyDefaultSort(imageAdapter);
            adapter = imageAdapter;
            // Two columns in portrait, three otherwise, with 3 dp gaps.
            setupGrid(2, 3, 3);
        }
    }

    @Override
    public final void onRenameDone() {
        if (FragmentStateChecker.isActive(this)) {
            Snackbar.a(coordinatorLayout, R.string.renamed_successfully).a();
        }
    }

    @Override
    public final void onRenameFailed(VideoItem oldItem) {
        if (FragmentStateChecker.isActive(this)) {
            // Rebinds oldItem's cell, so it redraws from that item's data.
            int position = adapter.getPosition(oldItem);
            adapter.notifyAdapterItemChanged(position);
            Snackbar.a(coordinatorLayout, R.string.failed_to_rename).a();
        }
    }

    @Override
    public final void showContent() {
        hideEmptyView();
    }

    @Override
    public final void showEmptyImages() {
        if (FragmentStateChecker.isActive(this)) {
            // The icon is tinted with the disabled color, and the panel also shows the image
            // directory path.
            int color = ContextCompat.getColor(iconNoItems.getContext(), R.color.disabled);
            iconNoItems.setImageDrawable(TintedDrawables.getTintedDrawable(iconNoItems.getContext(),
                    R.drawable.ic_image_black_24dp, color));
            labelDirectory.setText(presenter.imageDir.getAbsolutePath());
            labelNoItems.setText(R.string.no_images_found);
            viewEmptyList.setVisibility(View.VISIBLE);
            // Detaching the adapter hides the grid. The next setItems/showImages attaches it again
            // through setupGrid.
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public final void showNoVideos() {
        if (FragmentStateChecker.isActive(this)) {
            int color = ContextCompat.getColor(iconNoItems.getContext(), R.color.disabled);
            iconNoItems.setImageDrawable(TintedDrawables.getTintedDrawable(iconNoItems.getContext(),
                    R.drawable.ic_video_library_white_24dp, color));
            // Shows the directory held in presenter.settings.file, then detaches the adapter the
            // same way showEmptyImages does.
            labelDirectory.setText(presenter.settings.file.getAbsolutePath());
            labelNoItems.setText(R.string.no_videos_found);
            viewEmptyList.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public final void hideNoVideos() {
        hideEmptyView();
    }

    @Override
    public final void onImagesDeleted() {
        // Switches to the empty panel only when no items remain; a partial deletion leaves the
        // grid as it is.
        if (FragmentStateChecker.isActive(this) && adapter.getItemCount() == 0) {
            showEmptyImages();
        }
    }

    @Override
    public final void onAdClicked() {
        if (FragmentStateChecker.isActive(this) && adapter != null) {
            // Removes only the first ad found. The break leaves the loop right after the list
            // changes, so walking the live list is not disturbed.
            for (IItem item: adapter.itemAdapter.items) {
                if (item instanceof NativeAdItem) {
                    int position = adapter.getAdapterPosition(item);
                    adapter.itemAdapter.remove(position);
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        // Videos are the list loaded on start; the images and videos menu items switch the list
        // later.
        activity.setTitle(R.string.collections);
        presenter.loadVideos(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getActivity() is available because a fragment is attached before onCreate. The component
        // built from it goes to the presenter together with this view.
        MainMenuComponent mainMenuComponent = DaggerMainMenuComponent.builder()
                .applicationModule(new AppModule(getActivity()))
                .build();
        presenter = new MediaListFragment(this, mainMenuComponent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_collections, menu);
        FileSortHelper.setSortMenuTitles(getActivity(), menu);
        // Both list-toggle icons are tinted at runtime before they are set on their menu items.
        Drawable imageIcon = TintedDrawables.getTintedIcon(getActivity(), R.drawable.ic_image_black_24dp);
        menu.findItem(R.id.images).setIcon(imageIcon);
        Drawable videoIcon = TintedDrawables.getTintedIcon(getActivity(), R.drawable.ic_video_cam_primary_24dp);
        menu.findItem(R.id.videos).setIcon(videoIcon);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collections, container, false);
        // Must come first: the swipeRefreshLayout calls below use a field that stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        Context context = getActivity();
        int color = UIUtils.getThemeColor(context, android.R.attr.colorPrimaryDark);
        swipeRefreshLayout.setColorSchemeColors(color);
        swipeRefreshLayout.setDistanceToTriggerSync(320);
        // A pull to refresh reloads whichever list the presenter is in, through
        // CollectionsRefreshListener.
        swipeRefreshLayout.setOnRefreshListener(new CollectionsRefreshListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        // The metadata retriever and any native ad are released before super.onDestroy. Any
        // throwable from these steps is rethrown unchanged through sneakyThrow.
        try {
            presenter.metadataRetriever.release();
            if (presenter.nativeAd != null) {
                presenter.nativeAd.destroy();
            }
            super.onDestroy();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The images and videos items only set their checked state and ask the presenter to load
        // the matching list.
        if (id == R.id.images) {
            item.setChecked(true);
            presenter.loadImages();
            return true;
        }
        else if (id == R.id.videos) {
            item.setChecked(true);
            presenter.loadVideos(getActivity());
            return true;
        }
        else if (id == R.id.sort) {
            // The sort item only marks the option in use in its submenu. It returns true even when
            // there is no adapter or comparator, and in that case nothing is logged.
            Comparator<IItem> comparator = null;
            if (adapter != null) {
                comparator = adapter.itemAdapter.getComparator();
            }
            FileSortHelper sortHelper = presenter.adapterHelper;
            if (comparator == null) {
                Timber.d("comparator is null");
            }
            else {
                // mark the sort option that is currently applied
                Menu subMenu = item.getSubMenu();
                // The comparator is matched with equals against the FileSortHelper constants. One that
                // matches none of them leaves every entry unchecked.
                if (FileSortHelper.BY_SIZE_DESC.equals(comparator)) {
                    subMenu.findItem(R.id.size_desc).setChecked(true);
                } else if (FileSortHelper.BY_SIZE_ASC.equals(comparator)) {
                    subMenu.findItem(R.id.size_asc).setChecked(true);
                } else if (FileSortHelper.BY_DATE_ASC.equals(comparator)) {
                    subMenu.findItem(R.id.time_asc).setChecked(true);
                } else if (FileSortHelper.BY_DATE_DESC.equals(comparator)) {
                    subMenu.findItem(R.id.time_desc).setChecked(true);
                } else if (FileSortHelper.BY_NAME_DESC.equals(comparator)) {
                    subMenu.findItem(R.id.name_desc).setChecked(true);
                } else if (FileSortHelper.BY_NAME_ASC.equals(comparator)) {
                    subMenu.findItem(R.id.name_asc).setChecked(true);
                }
                sortHelper.analytics.logContentClick("menu", "sort");
            }
            return true;
        }
        // The six sort choices are handled only once an adapter exists; without one, or for any
        // other id, the call falls through to super.
        if (adapter != null) {
            FileSortHelper sortHelper = presenter.adapterHelper;
            boolean handled;
            if (id == R.id.name_asc) {
                // Each choice puts its FileSortHelper comparator on itemAdapter, checks the item
                // and logs the choice under the menu id's name.
                adapter.itemAdapter.withComparator(FileSortHelper.BY_NAME_ASC);
                item.setChecked(true);
                sortHelper.analytics.logSelect("menu_item", "name_asc");
                handled = true;
            } else if (id == R.id.name_desc) {
                adapter.itemAdapter.withComparator(FileSortHelper.BY_NAME_DESC);
                item.setChecked(true);
                sortHelper.analytics.logSelect("menu_item", "name_desc");
                handled = true;
            } else if (id == R.id.time_asc) {
                adapter.itemAdapter.withComparator(FileSortHelper.BY_DATE_ASC);
                item.setChecked(true);
                sortHelper.analytics.logSelect("menu_item", "time_asc");
                handled = true;
            } else if (id == R.id.time_desc) {
                adapter.itemAdapter.withComparator(FileSortHelper.BY_DATE_DESC);
                item.setChecked(true);
                sortHelper.analytics.logSelect("menu_item", "time_desc");
                handled = true;
            } else if (id == R.id.size_asc) {
                adapter.itemAdapter.withComparator(FileSortHelper.BY_SIZE_ASC);
                item.setChecked(true);
                sortHelper.analytics.logSelect("menu_item", "size_asc");
                handled = true;
            } else if (id == R.id.size_desc) {
                adapter.itemAdapter.withComparator(FileSortHelper.BY_SIZE_DESC);
                item.setChecked(true);
                sortHelper.analytics.logSelect("menu_item", "size_desc");
                handled = true;
            } else {
                handled = false;
            }
            if (handled) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so no check runs and the original throwable
        // propagates. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Gives every cell top and right spacing, and left spacing only to cells in the first column,
     * so neighbours share one gap. With spanCount 2, positions 0, 2 and 4 get the left gap and 1,
     * 3 and 5 do not. The bottom is zero, so rows are separated by the top offsets.
     */
    private static final class GridSpacingItemDecoration
            extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;

        GridSpacingItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The position counts every adapter item, ads included, so an inserted ad shifts the
            // column of each later cell.
            int position = layoutParams.c.getLayoutPosition();
            outRect.top = spacing;
            outRect.bottom = 0;
            outRect.right = spacing;
            if (position % spanCount == 0) {
                outRect.left = spacing;
            }
            else {
                outRect.left = 0;
            }
        }
    }
}
