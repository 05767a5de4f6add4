/*
 * Shows a swipeable gallery of local photos and videos passed in the intent, starting at a given
 * index. start packs the list and index as extras; isIntentValid reads them back; bindViews
 * attaches a pager adapter over the same list. onInitFinished and the page listener keep the
 * "n/total" label, the parent-folder label and currentPath in step with the visible item. Share
 * and delete both act on currentPath. A confirmed delete removes the file, updates the list and
 * pager, and posts a MediaDeletedEvent with the removed index over EventBus.
 */
package com.welsaZa.android.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.PublicLibs.Custom.GoSee09MediaViewPager;
import com.PublicLibs.Realview.GoSee09MultiMediaBean;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.welsaZa.android.view.realview.GoSee09LocalVideoPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import util.FileChecker;
import util.Logger;

import dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import top.kdzn.gosee.android.R;

import event.MediaDeletedEvent;

public class GoSee09MediaDetailsActivity extends GoSee09WithBackActivity {

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or this throws
     * ClassCastException.
     */
    public static void start(Context context, List<GoSee09MultiMediaBean> multiMediaBeans,
                             int position) {
        Intent intent = new Intent(context, GoSee09MediaDetailsActivity.class);
        intent.putParcelableArrayListExtra("multiMediaBeans", (ArrayList<? extends Parcelable>)
                multiMediaBeans);
        intent.putExtra("POS", position);
        context.startActivity(intent);
    }

    /**
     * Splits on "/" and returns the second-to-last segment: "a/b/c.jpg" gives [a, b, c.jpg], so
     * the result is "b". A path with no slash gives one segment, index -1 throws, and the catch
     * returns an empty string; a null path also ends in the catch.
     */
    public final String parseParentFolder(String path) {
        try {
            String[] pathSegments = path.split("/"); // 拆分路径成段
            return pathSegments[pathSegments.length - 2]; //返回倒数第二段（父文件夹名）
        } catch (Exception e) {
            return "";
        }
    }

    public GoSee09MediaViewPager viewPager;
    public TextView indexText;
    public TextView nameText;

    public ArrayList<GoSee09MultiMediaBean> multiMediaBeans;
    /**
     * Starts at -1, is replaced from the POS extra (default 0), and then tracks the selected page.
     */
    public int position = -1;
    public MediaPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_media_details;
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        // Only a missing list or a negative index is rejected. onInitFinished calls get(position),
        // so callers must pass a non-empty list and an index inside it.
        multiMediaBeans = intent.getParcelableArrayListExtra("multiMediaBeans");
        position = intent.getIntExtra("POS", 0);
        return multiMediaBeans != null && position >= 0;
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();

        // Index label is 1-based: position 2 in a list of 10 shows "3/10". delete reuses this
        // method to refresh the labels.
        indexText.setText((position + 1) + "/" + multiMediaBeans.size());
        currentPath = multiMediaBeans.get(position).getPath();
        String name = parseParentFolder(currentPath);
        nameText.setText(name);
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        super.bindViews(savedInstanceState);

        // The adapter holds the same list instance, so removals in delete show up in getCount
        // after notifyDataSetChanged.
        adapter = new MediaPagerAdapter(multiMediaBeans);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                //遍历所有可见页面并重置缩放
                resetZoomOnAllPages();

                // The listener's parameter shadows the field, so the field is assigned through the
                // outer instance.
                GoSee09MediaDetailsActivity.this.position = position;
                indexText.setText((position + 1) + "/" + multiMediaBeans.size());
                currentPath = multiMediaBeans.get(position).getPath();
                String name = parseParentFolder(currentPath);
                nameText.setText(name);
            }
        });
    }

    /**
     * The PhotoView of each pager child (an inflated page) is reset. An exception on one page is
     * caught so the loop still visits the rest.
     */
    public final void resetZoomOnAllPages() {
        // Visits only the pager's attached child views, that is the pages the pager currently
        // keeps alive, not every item in the list.
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View page = viewPager.getChildAt(i).findViewById(R.id.id__photoView);
            if (page != null) {
                PhotoViewAttacher zoomController = null;
                try {
                    if (page instanceof PhotoView) {
                        zoomController = new PhotoViewAttacher(((PhotoView) page));
                        zoomController.getImageMatrix().reset();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Share wraps currentPath in a content URI from the FileProvider whose authority is the
     * package name plus ".FileProvider". getUriForFile throws IllegalArgumentException for a file
     * outside the provider's configured paths.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id__iv_share) {
            File file = new File(currentPath);
            Uri uri =
                    FileProvider.getUriForFile(getActivity(), getPackageName() + ".FileProvider", file);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, getString(R.string.shares_)));
        } else if (id == R.id.id__iv_delete) {
            delete();
        }
    }

    public ConfirmDialog deleteDialog;
    public String currentPath;

    /**
     * The dialog is built once and reused, but a new listener is set on each call. If the file
     * delete fails, nothing changes and no toast is shown. At index above 0 the item is removed
     * and the pager moves back one: deleting index 3 of 5 leaves 4 items and selects index 2, and
     * onPageSelected updates the labels. At index 0 the screen finishes when that was the only
     * item.
     */
    private void delete() {
        Logger.log(currentPath);
        if (deleteDialog == null) {
            deleteDialog =
                    new ConfirmDialog.Builder().setContent(getString(R.string.s_sure_delete)).setCancelable(false).setShowCancel(true).build();
        }
        deleteDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                if (FileChecker.deleteFile(currentPath)) {

                    if (position > 0) {
                        multiMediaBeans.remove(position);
                        adapter.notifyDataSetChanged();
                        // The event carries the index of the removed item, read before the page
                        // change updates position.
                        EventBus.getDefault().post(new MediaDeletedEvent(position));
                        //删除后跳转到前一个图片
                        viewPager.setCurrentItem(position - 1);
                    } else if (position == 0) {
                        if (multiMediaBeans.size() <= 1) {
                            EventBus.getDefault().post(new MediaDeletedEvent(position));
                            finish();
                        } else {
                            multiMediaBeans.remove(position);
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new MediaDeletedEvent(position));
                            // The next item now sits at index 0, which stays current: show its labels.
                            onInitFinished();
                        }
                    }
                    showToast2(R.string.delete_s_success);
                }
            }
        });
        deleteDialog.show(getSupportFragmentManager(), tag);
    }

    public class MediaPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        public List<GoSee09MultiMediaBean> beans;

        public MediaPagerAdapter(List<GoSee09MultiMediaBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, otherwise its size.
            return beans == null || beans.size() == 0 ? 0 : beans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is the
            // match.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a removal, so none keeps showing the item it was made for.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Inflates one page, shows the play button only for video items, and loads the file path
         * into the PhotoView with Glide. The view must be added to the container before it is
         * returned. The play button opens the local video player with the parent folder name and
         * the path.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            Context context = container.getContext();
            View view =
                    LayoutInflater.from(context).inflate(R.layout.gosee09_item_media_details, null);
            PhotoView photoView = view.findViewById(R.id.id__photoView);
            ImageButton playButton = view.findViewById(R.id.id__ib_play);
            final GoSee09MultiMediaBean bean = beans.get(position);
            playButton.setVisibility(bean.isVideo() ? View.VISIBLE : View.GONE);
            // 当是视频的时候进行触发播放
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoSee09LocalVideoPlayActivity.start(getActivity(),
                            parseParentFolder(bean.getPath()), bean.getPath());
                }
            });

            Glide.with(context).load(bean.getPath()).into(photoView);

            container.addView(view);

            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return view;
        }
    }
}
