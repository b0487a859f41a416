/*
 * Shows a two-pane tag picker: first-level tags on the left, and on the right each second-level
 * tag with a grid of its third-level tags. Tags come from the launching bundle or, failing that,
 * from TagBeanService filtered by sceneMode and userType. Tapping a first-level tag reloads
 * secondTags and rebuilds thirdTagCache, which the right-hand adapter reads when it draws rows.
 * Picking a tag, or the "all" button, either returns it as the result or opens a search screen,
 * depending on data_type, and then finishes.
 */
package com.telmevik.kuaims.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.activity.order.SearchServiceOtherActivity;
import com.telmevik.kuaims.activity.view.GridItemTagView;
import com.telmevik.kuaims.activity.view.xlistview.XListView;
import com.telmevik.kuaims.activity.view.xlistview_gray.XListViewGray;
import com.telmevik.kuaims.entity.TagBean;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.service.db.TagBeanService;
import com.telmevik.kuaims.util.CommonViewHolder;
import com.telmevik.kuaims.util.UserStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

public class UserTagsEditActivity extends BaseActivity implements GridItemTagView.OnItemClickListener{

	@Bind(R.id.back)
	LinearLayout back;
	@Bind(R.id.lv_tag_main)
	XListView lvTagMain;
	@Bind(R.id.lv_tag_sub)
	XListViewGray lvTagSub;

	@Bind(R.id.tv_tag_all)
	TextView tvTagAll;
	
	private ArrayList<TagBean> firstTags;//一级标签
	private ArrayList<TagBean> secondTags;//右侧二级标签
	/**
	 * Keyed by second-level tag id and rebuilt by selectThirdTags each time secondTags changes.
	 */
	private Map<String, List<TagBean>> thirdTagCache = new HashMap<String, List<TagBean>>();//存储三级标签结果集合
	/**
	 * 1 shows the "all" button and turns off the last-tag trimming in the right-hand adapter;
	 * defaults to 0 when no bundle is passed.
	 */
	private int is_select;
	/**
	 * 0 returns the tag as the result, 1 opens the service search, and any other value opens the
	 * cloud-user search with user_type = data_type - 2 (3 gives 1).
	 */
	private int data_type;
	private String sceneMode;
	/**
	 * Left null when the user is not logged in.
	 */
	private String userType;

	@Override
	public int getLayoutId(){return R.layout.activity_usertagspro;}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usertagspro);
		ButterKnife.bind(this);

		Bundle bundle = getIntent().getBundleExtra("bundle");
		sceneMode = getIntent().getStringExtra("sceneMode");

		boolean loginStatus = UserStatus.getUserLoginStatus(this);
		if(loginStatus){
			int type = UserStatus.getUserType(this);
			// User type 0 maps to personaluse, 1 to companyuse, and any other value to
			// individualuse.
			userType = type == 0 ? "personaluse" : (type == 1 ? "companyuse" : "individualuse");
		}

		if (null != bundle){
			//获取传递过来的参数
			firstTags = bundle.getParcelableArrayList("first_tag");
			secondTags = bundle.getParcelableArrayList("second_tag");
			data_type = bundle.getInt("data_type");
			is_select = bundle.getInt("is_select");
		}
		// If the bundle lacks either list, both lists are reloaded locally, overwriting whichever
		// one was passed.
		if (null == bundle || firstTags == null || secondTags == null){
			//从本地获取标签数据
			initTagsData();
		}
		
		if ( is_select == 1 ){
			//1有全部按钮 0没有全部按钮
			tvTagAll.setVisibility(View.VISIBLE);
			tvTagAll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (data_type == 1){
						Intent serviceother = new Intent(UserTagsEditActivity.this, SearchServiceOtherActivity.class);
						serviceother.putExtra("tag_name","\u5206\u7c7b");
						serviceother.putExtra("tag_code", "0");
						startActivity(serviceother);
					}else{
						if (data_type == 0){
							Intent intent = new Intent();
							intent.putExtra("selectTag", new TagsBean("0", "\u5206\u7c7b"));
							setResult(Activity.RESULT_OK, intent);
						}else{
							Intent serviceother = new Intent(UserTagsEditActivity.this, SearchCloudUserOtherActivity.class);
							serviceother.putExtra("tag_name","\u5206\u7c7b");
							serviceother.putExtra("tag_code", "0");
							serviceother.putExtra("user_type", data_type - 2);
							startActivity(serviceother);
						}
					}
					finish();
				}
			});
		}else{
			tvTagAll.setVisibility(View.INVISIBLE);
		}

		/*标签网格的宽度*/
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Integer arithmetic: a 1080 px wide screen gives 5400/7 = 771, and at density 3 the width
		// becomes 771 - 60 = 711.
		int ParentWidth = ((wm.getDefaultDisplay().getWidth())*5)/7;
		width = ParentWidth - dp2px(20);

		lvTagMain.setPullRefreshEnable(false);
		lvTagMain.setPullLoadEnable(false);
		View footer = View.inflate(this, R.layout.listview_footer_tags, null);
		// The footer is added before setAdapter is called, which older ListView versions require.
		lvTagSub.addFooterView(footer);
		footer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(UserTagsEditActivity.this, UserFeedBackActivity.class).putExtra("fromTagSort", true));
			}
		});
		lvTagSub.setPullRefreshEnable(false);
		lvTagSub.setPullLoadEnable(false);

		initData();
	}

	public static int width;//第二级标签的布局宽度
	public int dp2px(int dp) {
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest: 20 dp at density 1.5 gives 30.5, truncated to 30.
		return (int) (dp * scale + 0.5f);
	}

	private void initTagsData(){
		//本地获取一级标签和二级标签
		try {
			// Parent id "0" selects top-level tags; the second level defaults to the first of
			// them, matching prePosition 0.
			firstTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId("0", sceneMode, userType);
			if(null != firstTags && firstTags.size()>0){
				//默认选择第一个一级标签
				secondTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId(firstTags.get(0).getTagid(), sceneMode, userType);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		//显示左侧一级标签
		lvTagMain.setAdapter(mainAdapter);
		//显示右侧二级标签和第三级标签
		lvTagSub.setAdapter(subAdapter);
		selectThirdTags();
	}

	private void selectThirdTags() {
		// Clearing drops ids left over from the previously selected first-level tag.
		thirdTagCache.clear();
		// The null check lets an empty or failed load leave the cache empty.
		for (int i = 0; secondTags != null && i < secondTags.size(); i++) {
			List<TagBean> thirdTags;
			try {
				thirdTags = TagBeanService.getTagsByParentId(
						secondTags.get(i).getTagid(), sceneMode, userType);
				// When a query throws, an empty list is stored for that id, so getView shows no
				// third-level tags for it.
				thirdTagCache.put(secondTags.get(i).getTagid(), thirdTags);
			} catch (DbException e) {
				e.printStackTrace();
				thirdTagCache.put(secondTags.get(i).getTagid(), new ArrayList<TagBean>());
			}
		}
		subAdapter.notifyDataSetChanged();
		// Jumps the right-hand list back to its top whenever its contents are replaced.
		lvTagSub.setSelection(0);
	}
	
	private void selectSecondTags(String tagId){
		try {
			// On DbException secondTags keeps its previous list, and the third-level tags are
			// rebuilt for that list.
			secondTags = (ArrayList<TagBean>) TagBeanService.getTagsByParentId(tagId, sceneMode, userType);
		} catch (DbException e) {
			e.printStackTrace();
		}
		selectThirdTags();
	}

	/**
	 * The highlighted first-level tag is shown as a disabled view; prePosition is its index and
	 * preView is the view currently drawn for it.
	 */
	private int prePosition = 0;
	private BaseAdapter mainAdapter = new BaseAdapter(){

		@Override
		public int getCount() {
			return firstTags==null?0:firstTags.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			CommonViewHolder cvh = CommonViewHolder.getCommonViewHolder(UserTagsEditActivity.this, convertView, R.layout.listview_item_maintag);
			final TextView nameText =  cvh.getTextView(R.id.tv_tag_name);
			nameText.setText(firstTags.get(position).getName());
			nameText.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					// Disables the tapped view and re-enables the previous one before preView is
					// replaced, so only one tag stays highlighted.
					v.setEnabled(false);
					preView.setEnabled(true);
					prePosition = position;
					preView = v;
					selectSecondTags(firstTags.get(position).getTagid());
					lvTagMain.smoothScrollToPositionFromTop(position, 0);
				}
				
			});
			// Rows are recycled, so the enabled state is set on every draw, and preView follows
			// whichever view now shows the highlighted position.
			if( position == prePosition ){
				nameText.setEnabled(false);
				preView = nameText;
			}else{
				nameText.setEnabled(true);
			}
			return cvh.convertView;
		}
	};
	private View preView;
	private BaseAdapter subAdapter = new BaseAdapter(){

		@Override
		public int getCount() {
			return secondTags==null?0:secondTags.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TagBean bean = secondTags.get(position);
			CommonViewHolder cvh = CommonViewHolder.getCommonViewHolder(UserTagsEditActivity.this, convertView, R.layout.listview_item_subtag);
			TextView secondText = cvh.getTextView(R.id.tv_second_text);
			secondText.setText(bean.getName());
			GridItemTagView  gtv = cvh.getView(R.id.gv_tagdisplay, GridItemTagView.class);
			gtv.setOnItemClickListerner(UserTagsEditActivity.this);
			// Copying the cached list keeps the removal below from shrinking the cache itself.
			List<TagBean> temp = new ArrayList<TagBean>(thirdTagCache.get(bean.getTagid()));
			// 非选择模式下，个人用户且有多个二级标签时去掉最后一个三级标签
			if (is_select != 1) {
				if (UserStatus.getUserType(UserTagsEditActivity.this) == 0 && secondTags.size() > 1 && !temp.isEmpty())
					temp.remove(temp.size() - 1);
			}
			gtv.setTags(temp);
			return cvh.convertView;
		}
		
	};
	@OnClick(R.id.back)
	public void onClick() {
		finish();
	}
	@Override
	public void onItemClick(TagsBean tag) {
		// Uses the same dispatch on data_type as the "all" button, but passes the tapped tag's
		// name and id.
		if (data_type == 1){
			Intent serviceother = new Intent(UserTagsEditActivity.this, SearchServiceOtherActivity.class);
			serviceother.putExtra("tag_name",tag.getTag_name());
			serviceother.putExtra("tag_code", tag.getF_id());
			startActivity(serviceother);
		}else{
			if (data_type == 0){
				Intent intent = new Intent();
				intent.putExtra("selectTag", tag);
				setResult(Activity.RESULT_OK, intent);
				// Sets the close animation used when finish runs below.
				overridePendingTransition(R.anim.magnify_fade_in, R.anim.shrink_fade_out);
			}else{
				Intent serviceother = new Intent(UserTagsEditActivity.this, SearchCloudUserOtherActivity.class);
				serviceother.putExtra("tag_name",tag.getTag_name());
				serviceother.putExtra("tag_code", tag.getF_id());
				serviceother.putExtra("user_type", data_type - 2);
				startActivity(serviceother);
			}
		}
		finish();
	}
}
