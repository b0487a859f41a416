/*
 * Turns one ResultBean into the rows of a home-screen ListView: getItemViewType picks a layout for
 * each position, and getView binds the matching module list into it. Each row is inflated and
 * bound once, then kept in viewHolderCache by position and returned from there on later calls. The
 * cells of the service rows and the user/company rows all use this adapter's own onClick, which
 * reads a ModuleData or a comma-separated String from the clicked view's tag and starts a search
 * activity. Show-more links, banners and reward cells get their own listeners, which start list,
 * web view or task activities.
 */
package com.telmevik.kuaims.entity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.common.JS2AndroidWebViewActivity;
import com.telmevik.kuaims.activity.order.BountyTaskActivity;
import com.telmevik.kuaims.activity.order.PersonCompanyListActivity;
import com.telmevik.kuaims.activity.order.SearchBountyBusinessActivity;
import com.telmevik.kuaims.activity.order.SearchServiceOtherActivity;
import com.telmevik.kuaims.activity.order.ServiceListActivity;
import com.telmevik.kuaims.activity.user.SearchCloudUserOtherActivity;
import com.telmevik.kuaims.entity.mainsource_entity.DatalistBean;
import com.telmevik.kuaims.entity.mainsource_entity.ModuleData;
import com.telmevik.kuaims.entity.mainsource_entity.ModuleNormal1Bean;
import com.telmevik.kuaims.entity.mainsource_entity.ResultBean;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.UserStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home-screen list adapter with a fixed layout: row 0 is the first normal module, rows 1-2 the
 * second and third, up to two subject banners, then the user and company rows, the last row the
 * reward block, and every other row a subject banner.
 */
public class MainSourceAdapter extends BaseAdapter implements View.OnClickListener {


    /**
     * Source of every row. getCount, userRow and each getView branch read it directly, so it and
     * its subject module's datalist must be non-null before the list asks for rows.
     */
    private ResultBean result;
    private Context ct;
    private Resources resource;
    /**
     * Package name passed to getIdentifier, so view ids such as ll_0 or tv_main_3 are resolved by
     * name at runtime.
     */
    private String pakageName = "com.telmevik.kuaims";
    /**
     * Once a position has an entry here, every later getView call for that position returns the
     * same holder's view, whatever convertView the list passes in.
     */
    private Map<Integer, CommonViewHolder> viewHolderCache = new HashMap<Integer, CommonViewHolder>();


    /**
     * Keeps the Resources so getView can resolve ids by name without going back to the context
     * each time.
     */
    public MainSourceAdapter(Context ct, ResultBean result) {
        this.result = result;
        this.ct = ct;
        resource = ct.getResources();
    }

    /**
     * Does not call notifyDataSetChanged, so the caller has to do that before the list asks for
     * the rebuilt rows.
     */
    public void setResult(ResultBean result) {
        this.result = result;
        viewHolderCache.clear();
    }

    @Override
    public int getCount() {
        // Six fixed rows plus one per subject entry. With 4 subjects that gives 10 rows, and the
        // last (index 9) becomes the reward row.
        return 6 + result.getModuleSubject().getDatalist().size();
    }

    /**
     * The user row follows the first two subject banners, or as many as there are.
     */
    private int userRow() {
        // Examples: no subjects puts the user row at 3, one subject at 4, and two or more at 5.
        return 3 + Math.min(2, result.getModuleSubject().getDatalist().size());
    }

    @Override
    public Object getItem(int position) {
        // Rows are not backed by item objects; getView reads result by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each branch builds its row only once, then serves it from viewHolderCache. Calling
        // setResult clears the cache, so rows are built again on the next refresh.
        int type = getItemViewType(position);
        // The first normal module must hold at least seven entries, because the loop below reads
        // indexes 0 to 6 with List.get.
        if (type == 0) {
            final List<ModuleData> datalist = result.getModuleNormal1().getDatalist();
            CommonViewHolder viewHolder = viewHolderCache.get(position);
            if (viewHolder == null) {
                // This branch and the reward branch pass convertView to the holder factory, while
                // the other branches pass null.
                viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listitem_service_life);
                for (int i = 0; i < 7; i++) {
                    ModuleData moduleData = datalist.get(i);
                    // Each cell's container carries its ModuleData as tag and this adapter as
                    // click listener, and onClick turns that into a SearchServiceOtherActivity
                    // launch.
                    viewHolder.getView(resource.getIdentifier("ll_" + i, "id", pakageName),View.class).setTag(moduleData);
                    viewHolder.getView(resource.getIdentifier("ll_" + i, "id", pakageName),View.class).setOnClickListener(this);
                    viewHolder.getTextView(resource.getIdentifier("tv_main_" + i, "id", pakageName)).setText(moduleData.getTitle());
                    viewHolder.getTextView(resource.getIdentifier("tv_sub_" + i, "id", pakageName)).setText(moduleData.getSubtitle());
                    Picasso.with(ct)
                            .load(moduleData.getIcon())
                            .into(viewHolder.getImageView(resource.getIdentifier("iv_img_" + i, "id", pakageName)));

                }
                // The listener reads result when clicked, so it uses whatever ResultBean is
                // current at click time, not the one this row was built from.
                viewHolder.getView(R.id.tv_show_more,View.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ct, ServiceListActivity.class);
                        intent.putExtra("moduleid",result.getModuleNormal1().getModuleid());
                        intent.putExtra("name",result.getModuleNormal1().getName());
                        ct.startActivity(intent);
                    }
                });
                viewHolderCache.put(position, viewHolder);
            }
            return viewHolder.convertView;
        } else if (type == 1) {
            CommonViewHolder viewHolder = viewHolderCache.get(position);
            if (viewHolder == null) {
                final List<ModuleData> datalist;
                int moduleid;
                final String name;
                // Row 1 shows the second normal module in the work layout and row 2 the third in
                // the study layout; each module needs at least six entries for the loop below.
                if (position == 1) {
                    datalist = result.getModuleNormal2().getDatalist();
                    moduleid = result.getModuleNormal2().getModuleid();
                    name = result.getModuleNormal2().getName();
                    viewHolder = CommonViewHolder.getCommonViewHolder(ct, null, R.layout.listitem_service_work);
                } else {
                    datalist = result.getModuleNormal3().getDatalist();
                    moduleid = result.getModuleNormal3().getModuleid();
                    name = result.getModuleNormal3().getName();
                    viewHolder = CommonViewHolder.getCommonViewHolder(ct, null, R.layout.listitem_service_study);
                }
                // Copied into final locals for the anonymous listener, so unlike the row-0 link,
                // these rows fix moduleid and name at build time.
                final int finalModuleid = moduleid;
                for (int i = 0; i < 6; i++) {
                    ModuleData moduleData = datalist.get(i);
                    viewHolder.getView(resource.getIdentifier("ll_" + i, "id", pakageName),View.class).setTag(moduleData);
                    viewHolder.getView(resource.getIdentifier("ll_" + i, "id", pakageName),View.class).setOnClickListener(this);
                    viewHolder.getTextView(resource.getIdentifier("tv_main_" + i, "id", pakageName)).setText(moduleData.getTitle());
                    viewHolder.getTextView(resource.getIdentifier("tv_sub_" + i, "id", pakageName)).setText(moduleData.getSubtitle());
                    Picasso.with(ct)
                            .load(moduleData.getIcon())
                            .into(viewHolder.getImageView(resource.getIdentifier("iv_img_" + i, "id", pakageName)));
                }
                viewHolder.getView(R.id.tv_show_more,View.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ct, ServiceListActivity.class);
                        intent.putExtra("moduleid", finalModuleid);
                        intent.putExtra("name", name);
                        ct.startActivity(intent);
                    }
                });

                viewHolderCache.put(position, viewHolder);
            }
            return viewHolder.convertView;
        } else if (type == 2) {// 专题
            CommonViewHolder viewHolder = viewHolderCache.get(position);
            if (viewHolder == null) {
                final DatalistBean datalistBean;
                viewHolder = CommonViewHolder.getCommonViewHolder(ct, null, R.layout.listitem_service_special);
                // When they are banners, rows 3 and 4 use indexes 0 and 1. Later banners come
                // after the user and company rows, so with four subjects position 7 maps to index
                // 2 and position 8 to index 3.
                if (position == 3) {
                    datalistBean = result.getModuleSubject().getDatalist().get(0);
                } else if (position == 4) {
                    datalistBean = result.getModuleSubject().getDatalist().get(1);
                } else {
                    datalistBean = result.getModuleSubject().getDatalist().get(position - 5);
                }
                // RGB_565 decodes without alpha at two bytes per pixel, half the memory of
                // ARGB_8888.
                Picasso.with(ct)
                        .load(datalistBean.getIcon())
                        .config(Bitmap.Config.RGB_565)
                        .into(viewHolder.getImageView(R.id.iv_img_special));
                viewHolder.getImageView(R.id.iv_img_special).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Web links open in the web view with the stored user id appended as a uid
                        // query parameter, or 0 when no id is stored. The value app-task opens the
                        // bounty task screen, and any other URL does nothing.
                        if (datalistBean.getUrl().startsWith("http")) {
                            Intent intent = new Intent(ct, JS2AndroidWebViewActivity.class);
                            if (TextUtils.isEmpty(UserStatus.getUserId(ct))) {
                                intent.putExtra(Constants.EXTRA_URL, datalistBean.getUrl() + "?uid=0");
                            } else {
                                intent.putExtra(Constants.EXTRA_URL, datalistBean.getUrl() + "?uid=" + UserStatus.getUserId(ct));
                            }
                            intent.putExtra(Constants.NEWS_Title, datalistBean.getTitle());
                            ct.startActivity(intent);
                        } else if ("app-task".equals(datalistBean.getUrl())) {
                            ct.startActivity(new Intent(ct, BountyTaskActivity.class));
                        }
                    }
                });
                viewHolderCache.put(position, viewHolder);
            }

            return viewHolder.convertView;
        } else if (type == 3) {
            List<ModuleData> userList;
            CommonViewHolder viewHolder = viewHolderCache.get(position);
            final int userType;
            if (viewHolder == null) {
                viewHolder = CommonViewHolder.getCommonViewHolder(ct, null, R.layout.listitem_service_percom);
                // Only the user row shows the section header and its "show more" link. The next
                // row, the company row, hides the header.
                if (position == userRow()) {
                    viewHolder.getView(R.id.ll_titile_head,View.class).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_show_more,View.class).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ct, PersonCompanyListActivity.class);
                            intent.putExtra("moduleid", result.getModuleUserNew().getModuleid());
                            intent.putExtra("name","人才企业库");
                            ct.startActivity(intent);
                        }
                    });
                    // userType 0 marks the user list and 1 the company list; the value ends up in
                    // each cell's tag and so in the user_type extra.
                    userList = result.getModuleUserNew().getDatalist();
                    userType = 0;
                } else {
                    userList = result.getModuleCompany().getDatalist();
                    viewHolder.getView(R.id.ll_titile_head,View.class).setVisibility(View.GONE);
                    userType = 1;
                }
                // Both the user list and the company list must hold at least three entries, since
                // indexes 0 to 2 are read with List.get.
                for (int i = 0; i < 3; i++) {
                    ModuleData moduleData = userList.get(i);
                    // The tag is "index,title,userType", for example "2,Foo,1" for the second
                    // company cell. onClick reads only the first and last parts, so a title
                    // containing a comma does not shift them.
                    viewHolder.getView(resource.getIdentifier("ll_" + i, "id", pakageName),View.class).setTag((i + 1) + "," + moduleData.getTitle()+","+userType);
                    viewHolder.getView(resource.getIdentifier("ll_" + i, "id", pakageName),View.class).setOnClickListener(this);
                    viewHolder.getTextView(resource.getIdentifier("tv_main_" + i, "id", pakageName)).setText(moduleData.getTitle());
                    viewHolder.getTextView(resource.getIdentifier("tv_sub_" + i, "id", pakageName)).setText(moduleData.getSubtitle());
                    // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the result out of
                    // that cache, so these icons are decoded again whenever the row is built.
                    Picasso.with(ct)
                            .load(moduleData.getIcon())
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .into(viewHolder.getImageView(resource.getIdentifier("iv_img_" + i, "id", pakageName)));
                }
                viewHolderCache.put(position, viewHolder);
            }
            return viewHolder.convertView;
        } else {
            CommonViewHolder viewHolder = viewHolderCache.get(position);
            if (viewHolder == null) {
                viewHolder = CommonViewHolder.getCommonViewHolder(ct, convertView, R.layout.listitem_service_special_max);
                ModuleNormal1Bean moduleReward = result.getModuleReward();
                // With no reward module the row stays unbound and is not cached, so each later
                // call at this position builds a fresh holder.
                if (moduleReward != null) {
                    List<ModuleData> datalist = moduleReward.getDatalist();
                    // The reward module needs at least two entries: index 0 fills the ll_0 cell
                    // and index 1 the ll_1 cell.
                    viewHolder.getTextView(R.id.tv_main_0).setText(datalist.get(0).getTitle());
                    viewHolder.getTextView(R.id.tv_main_1).setText(datalist.get(1).getTitle());
                    viewHolder.getTextView(R.id.tv_sub_0).setText(datalist.get(0).getSubtitle());
                    viewHolder.getTextView(R.id.tv_sub_1).setText(datalist.get(1).getSubtitle());
                    Picasso.with(ct).load(datalist.get(0).getIcon()).into(viewHolder.getImageView(R.id.iv_img_0));
                    Picasso.with(ct).load(datalist.get(1).getIcon()).into(viewHolder.getImageView(R.id.iv_img_1));
                    viewHolder.getView(R.id.ll_0,View.class).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ct.startActivity(new Intent(ct,SearchBountyBusinessActivity.class));
                        }
                    });
                    viewHolder.getView(R.id.ll_1,View.class).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ct.startActivity(new Intent(ct,BountyTaskActivity.class));
                        }
                    });
                    viewHolderCache.put(position, viewHolder);
                }
            }
            return viewHolder.convertView;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Five types match the five branches in getView, numbered 0 to 4 as getItemViewType
        // returns them.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: the last-row check comes before the 1/2 and user/company checks. If the
        // list is short enough that one of those positions is the last row, that row gets type 4
        // instead.
        if (position == 0) {
            return 0;
        } else if (position == getCount() - 1) {
            return 4;
        } else if (position == 1 || position == 2) {
            return 1;
        } else if (position == userRow() || position == userRow() + 1) {
            return 3;
        }
        // With four subjects, rows 3, 4, 7 and 8 fall through to banner type 2, rows 5 and 6 are
        // type 3, and row 9 is type 4.
        return 2;
    }

    @Override
    public void onClick(View view) {
        // Only cells get this listener, so the tag is either the ModuleData of a service cell or
        // the String built in the user/company row; any other tag does nothing.
        Object tag = view.getTag();
        if (tag instanceof ModuleData){
            ModuleData tagData = (ModuleData) tag;
            Intent intent = new Intent(ct, SearchServiceOtherActivity.class);
            // tag_code is sent as a String, built by concatenating the tag id with an empty
            // string.
            intent.putExtra("tag_code", ""+tagData.getTagid());
            intent.putExtra("tag_name", tagData.getTitle());
            ct.startActivity(intent);
        }else if (tag instanceof String){
            Intent intent = new Intent(ct, SearchCloudUserOtherActivity.class);
            String[] infoArray = ((String)tag).split(",");
            // The intent extra carries the 1-based cell index, user_type carries the 0/1 list
            // flag, and tag_name is always the same fixed label.
            intent.putExtra("intent",Integer.parseInt(infoArray[0]));
            intent.putExtra("tag_name","分类");
            intent.putExtra("user_type",Integer.parseInt(infoArray[infoArray.length - 1]));
            ct.startActivity(intent);
        }

    }
}
