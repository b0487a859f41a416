/*
 * Shows a non-scrolling three-column grid of images that the user adds and deletes, uploading each
 * added image through ImagesUtil. filenames holds the chosen local paths and uploaded URLs, and
 * the adapter gets a copy with a trailing normalPath cell that opens image selection. setAddItem
 * appends a local path and starts an upload, or requests a token first. TaskHandler then handles
 * the token, progress, success and failure messages, swaps the local path for its URL, and
 * notifies the add listener. isBusy blocks clicks during an upload, and deleting an uploaded cell
 * notifies the delete listener.
 */
package com.telmevik.kuaims.mywidget.multigridview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.mywidget.CustomAlertDialog;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class MultiGridView extends GridView {
    private DisplayImgAdapter displayImgAdapter;
    private List<String> filenames;
    private Context ct;
    private OnAddImageListener myonAddImageListener;
    private OnDeleteImageListener myonDeleteImageListener;
    /**
     * Image limit; the int constructor overwrites it before init passes it to the adapter, while
     * the other constructors keep 4.
     */
    private int max = 4;
    /**
     * Local path from the last setAddItem call, read when a token message arrives so the upload
     * can start then.
     */
    private String imgPath = "";
    private static final String normalPath = "/sdcard/zenlador.jpg";
    private TaskHandler myhandler;
    /**
     * Set while an upload is in flight; until success or failure clears it, clicks only show a
     * waiting toast.
     */
    private boolean isBusy = false;

    public MultiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiGridView(Context context, int number_image) {
        super(context);
        max = number_image;
        init(context);
    }

    public MultiGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setBusy(boolean busy) {
        isBusy = busy;
    }

    public boolean getBusy() {
        return isBusy;
    }

    /**
     * 设置不滚动
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size lets the grid measure every row, so it takes its
        // full height and does not scroll; the value is shifted right by two because the top two
        // bits of a MeasureSpec hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void init(Context context) {
        ct = context;
        setHorizontalSpacing(OtherUtils.dp2px(ct, 4));
        setVerticalSpacing(OtherUtils.dp2px(ct, 4));
        setNumColumns(3);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        myhandler = new TaskHandler(this);
        filenames = new ArrayList<String>();
        displayImgAdapter = new DisplayImgAdapter(ct, max);
        setAdapter(displayImgAdapter);
        List<String> list = new ArrayList<String>();
        // The grid starts with the single normalPath cell, which getView shows as the add-picture
        // drawable when no file exists at that path.
        list.add(normalPath);
        displayImgAdapter.setData(list);
        displayImgAdapter.notifyDataSetChanged();
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (isBusy == false) {
                    // Only uploaded cells (containing "http") offer deletion; every other cell,
                    // including the trailing normalPath one, opens image selection.
                    if (displayImgAdapter.data.get(position).contains("http")) {
                        new CustomAlertDialog(ct).builder().setTitle("提示").setMsg("确认删除该图片吗？")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The same index is removed from filenames and from the
                                        // adapter list, then the adapter list is rebuilt from
                                        // filenames plus a trailing normalPath cell.
                                        filenames.remove(position);
                                        displayImgAdapter.data.remove(position);
                                        myonDeleteImageListener.onDeleteClick(filenames);
                                        List<String> list = new ArrayList<String>(filenames);
                                        list.add(normalPath);
                                        displayImgAdapter.setData(list);
                                        displayImgAdapter.notifyDataSetChanged();
                                    }
                                }).setNegativeButton("取消", null).show();
                    } else {
                        ImagesUtil.selectImage(ct);
                    }
                } else {
                    T.showShort(ct, R.string.toast_check_waiting_for_upload);
                }
            }
        });
    }

    public void setFilenamesData(List<String> initData) {
        // The caller's list is kept, not copied, so later adds and removals change it; the
        // normalPath cell is added only below max, e.g. with max 4 and four names no add cell
        // appears.
        filenames = initData;
        List<String> list = new ArrayList<String>(filenames);
        if (filenames.size() < max) {
            list.add(normalPath);
        }
        displayImgAdapter.setData(list);
        displayImgAdapter.notifyDataSetChanged();
    }

    public void setAddItem(String s) {
        // With a stored token the upload starts now; otherwise only a token request is made, and
        // the handler uploads imgPath when UPDATE_QINIU_TOKEN arrives.
        String token = UserStatus.getOrderToken(ct);
        if (!TextUtils.isEmpty(token)) {
            this.setBusy(true);
            String fileName = OtherUtils.setFileName();
            ImagesUtil.uploadToQiNiu(s, fileName, token, myhandler);
        } else {
            ImagesUtil.getQiNiuToken(ct, myhandler);
        }
        imgPath = s;
        // The local path is appended at once so its cell shows the waiting image; the handler
        // later treats the last entry as the one being uploaded.
        filenames.add(s);
        List<String> list = new ArrayList<String>(filenames);
        if (filenames.size() < max) {
            list.add(normalPath);
        }
        displayImgAdapter.setData(list);
        displayImgAdapter.notifyDataSetChanged();
    }

    public static class TaskHandler extends Handler {
        /**
         * Soft reference so queued messages do not keep the view alive; handleMessage drops
         * messages once it is cleared.
         */
        SoftReference<MultiGridView> myReference;

        public TaskHandler(MultiGridView multiGridView) {
            myReference = new SoftReference<MultiGridView>(multiGridView);
        }

        @Override
        public void handleMessage(Message msg) {
            MultiGridView multiGridView = myReference.get();
            // the view may already have been collected
            if (multiGridView == null) {
                return;
            }
            List<String> filenames = multiGridView.filenames;
            DisplayImgAdapter adapter = multiGridView.displayImgAdapter;
            switch (msg.what) {
                case Constants.UPDATE_QINIU_TOKEN: // upload token received
                    multiGridView.setBusy(true);
                    String fileName = OtherUtils.setFileName();
                    ImagesUtil.uploadToQiNiu(multiGridView.imgPath, fileName, UserStatus.getOrderToken(multiGridView.ct), multiGridView.myhandler);
                    break;
                case Constants.FAIL_UPLOAD: // upload failed
                    if (filenames.size() > 0) {
                        // On failure the last entry, the pending local path, is dropped and the
                        // add cell is restored.
                        filenames.remove(filenames.size() - 1);
                        List<String> list = new ArrayList<String>(filenames);
                        list.add(normalPath);
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }
                    multiGridView.setBusy(false);
                    T.showShort(multiGridView.ct, R.string.hint_for_fail_upload_qiniu);
                    break;
                case Constants.SUCCESS_UPLOAD: // upload finished, obj is the stored key
                    if (msg.obj != null) {
                        // The last entry is replaced only if it is still a local path, and the
                        // stored key from msg.obj is appended to a fixed URL prefix, e.g.
                        // filenames [urlA, /a.jpg] with key k become [urlA, prefix+k].
                        if (filenames.size() > 0) {
                            String oldFileName = filenames.get(filenames.size() - 1);
                            if (!oldFileName.contains("http")) {
                                filenames.remove(filenames.size() - 1);
                            }
                        }
                        String filename = "https://pic.images.example/" + msg.obj;
                        filenames.add(filename);
                        List<String> list = new ArrayList<String>(filenames);
                        if (filenames != null && filenames.size() < multiGridView.max) {
                            list.add(normalPath);
                        }
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        // The add listener receives the live filenames list, not the copy given to
                        // the adapter.
                        multiGridView.myonAddImageListener.onFinishClick(filenames);
                        multiGridView.setBusy(false);
                    }
                    break;
                case Constants.PROGRESS: // upload progress
                    if (msg.obj != null) {
                        // msg.obj must be an Integer; the progress is pinned to the last index,
                        // where setAddItem put the uploading path.
                        int num = (Integer) msg.obj;
                        adapter.setProgress(num, filenames.size() - 1);
                        Log.e("--hh", "\n   setProgress --->" + num + "\nposition= " + (filenames.size() - 1));
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    public void setOnAddImageListener(OnAddImageListener onAddImageListener) {
        myonAddImageListener = onAddImageListener;
    }

    public void setOnDeleteImageListener(OnDeleteImageListener onDeleteImageListener) {
        myonDeleteImageListener = onDeleteImageListener;
    }

    /**
     * 回调接口，实现该接口的对象可以保存图片信息
     */
    public static interface OnAddImageListener {
        // 返回图片信息集合
        public boolean onFinishClick(List<String> filenames);
    }

    public static interface OnDeleteImageListener {
        // 返回图片信息集合
        public boolean onDeleteClick(List<String> filenames);
    }
}
