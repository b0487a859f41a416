/*
 * Binds the profile screen's views to the activity's fields and routes the screen's click targets
 * to its one click handler. bind looks up each view by id in the source, casts it to the field's
 * declared type and stores it on the target. For the ids that take clicks it also attaches a
 * listener that forwards the clicked view to target.onClick, which tells the buttons apart by id.
 * unbind reverses only the field part, setting each field assigned in bind back to null.
 */
package com.telmevik.kuaims.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;

/**
 * T is bounded by UserPageProActivity so bind and unbind can write the activity's fields directly.
 * They can do so because those fields are package-private and this binder is in the same package.
 */
public class UserPageProActivity$$ViewBinder<T extends UserPageProActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Views are resolved in the order written below. If a required id is missing, findRequiredView
	 * throws before the later fields are reached, so the fields assigned before it stay set and
	 * the rest stay null.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted description only feeds the error message raised when the id is not found in
		// source, so a missing view can be traced back to the field that needed it.
		view = finder.findRequiredView(source, R.id.civ_user_avator,
				"field 'civUserAvator'");
		// castView converts the found view to the field's type, CircleImageView here. A layout
		// that puts a different view class under this id fails at this call, not later when the
		// activity uses the field.
		target.civUserAvator = finder.castView(view, R.id.civ_user_avator,
				"field 'civUserAvator'");
		view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
		target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
		view = finder.findRequiredView(source, R.id.tv_user_district, "field 'tvUserDistrict'");
		target.tvUserDistrict = finder.castView(view, R.id.tv_user_district,
				"field 'tvUserDistrict'");
		view = finder.findRequiredView(source, R.id.tv_favor_count, "field 'tvFavorCount'");
		target.tvFavorCount = finder.castView(view, R.id.tv_favor_count, "field 'tvFavorCount'");
		view = finder.findRequiredView(source, R.id.iv_user_degree, "field 'ivUserDegree'");
		target.ivUserDegree = finder
				.castView(view, R.id.iv_user_degree, "field 'ivUserDegree'");
		view = finder.findRequiredView(source, R.id.iv_user_cert, "field 'ivUserCert'");
		target.ivUserCert = finder.castView(view, R.id.iv_user_cert, "field 'ivUserCert'");
		view = finder.findRequiredView(source, R.id.tv_looked_count, "field 'tvLookedCount'");
		target.tvLookedCount = finder.castView(view, R.id.tv_looked_count, "field 'tvLookedCount'");
		view = finder.findRequiredView(source, R.id.rg_individual_select,
				"field 'rgIndividualSelect'");
		target.rgIndividualSelect = finder.castView(view, R.id.rg_individual_select,
				"field 'rgIndividualSelect'");
		// This id carries both a field and a click method, which is why its description names
		// both. The lookup is done once and the same view gets the field and the listener.
		view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
		target.back = finder.castView(view, R.id.back, "field 'back'");
		// The anonymous listener captures the final target, so each click reaches the activity
		// instance that was bound. The debouncing base class suppresses repeated clicks that
		// arrive in quick succession, so doClick runs once for a rapid double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Each listener in this method forwards to the same onClick. Adding a new
				// clickable id therefore needs a case in that switch as well as a listener here.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
		target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
		// llFavor's click reaches onClick, which starts the follow or unfollow request. The
		// activity's changeFavorStatus re-enables this view after each state change.
		view = finder.findRequiredView(source, R.id.ll_favor, "field 'llFavor' and method 'onClick'");
		target.llFavor = finder.castView(view, R.id.ll_favor, "field 'llFavor'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_apply_for,
				"field 'tvApplyFor' and method 'onClick'");
		// tvApplyFor keeps its listener whatever its enabled state. The activity toggles
		// setEnabled on it to control whether the apply or invite action can be used.
		target.tvApplyFor = finder.castView(view, R.id.tv_apply_for, "field 'tvApplyFor'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
		target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
		view = finder.findRequiredView(source, R.id.xlv_service_list, "field 'xlvServiceList'");
		target.xlvServiceList = finder.castView(view, R.id.xlv_service_list,
				"field 'xlvServiceList'");
		// userDetailComtent is declared as a plain View, so the found view is stored as is, with
		// no castView.
		view = finder.findRequiredView(source, R.id.userdetail_content, "field 'userDetailComtent'");
		// No cast can fail for this field, since any view found under the id fits a View field.
		target.userDetailComtent = view;
		view = finder.findRequiredView(source, R.id.out_scrollview, "field 'outScrollView'");
		target.outScrollView = finder.castView(view, R.id.out_scrollview, "field 'outScrollView'");
		view = finder.findRequiredView(source, R.id.sticky_header, "field 'stickyHeader'");
		target.stickyHeader = finder.castView(view, R.id.sticky_header, "field 'stickyHeader'");
		view = finder.findRequiredView(source, R.id.tv_user_desc, "field 'tvUserDesc'");
		target.tvUserDesc = finder.castView(view, R.id.tv_user_desc, "field 'tvUserDesc'");
		view = finder.findRequiredView(source, R.id.iv_ic_favor, "field 'ivIcFavor'");
		target.ivIcFavor = finder.castView(view, R.id.iv_ic_favor, "field 'ivIcFavor'");
		view = finder.findRequiredView(source, R.id.tv_ic_favor, "field 'tvIcFavor'");
		target.tvIcFavor = finder.castView(view, R.id.tv_ic_favor, "field 'tvIcFavor'");
		view = finder.findRequiredView(source, R.id.tv_tagone, "field 'tvTagOne'");
		target.tvTagOne = finder.castView(view, R.id.tv_tagone, "field 'tvTagOne'");
		view = finder.findRequiredView(source, R.id.tv_tagtwo, "field 'tvTagTwo'");
		target.tvTagTwo = finder.castView(view, R.id.tv_tagtwo, "field 'tvTagTwo'");
		view = finder.findRequiredView(source, R.id.tv_tagthree, "field 'tvTagThree'");
		target.tvTagThree = finder.castView(view, R.id.tv_tagthree, "field 'tvTagThree'");
		view = finder.findRequiredView(source, R.id.tv_taskdoing, "field 'tvTaskDoing'");
		target.tvTaskDoing = finder.castView(view, R.id.tv_taskdoing, "field 'tvTaskDoing'");
		view = finder.findRequiredView(source, R.id.tv_taskdone, "field 'tvTaskDone'");
		target.tvTaskDone = finder.castView(view, R.id.tv_taskdone, "field 'tvTaskDone'");
		view = finder.findRequiredView(source, R.id.tv_taskmissing, "field 'tvTaskMissing'");
		target.tvTaskMissing = finder.castView(view, R.id.tv_taskmissing, "field 'tvTaskMissing'");
		view = finder.findRequiredView(source, R.id.tv_reputation, "field 'tvReputation'");
		target.tvReputation = finder.castView(view, R.id.tv_reputation, "field 'tvReputation'");
		view = finder.findRequiredView(source, R.id.tv_contribute, "field 'tvContribute'");
		target.tvContribute = finder.castView(view, R.id.tv_contribute, "field 'tvContribute'");
		view = finder.findRequiredView(source, R.id.tv_service_reputation,
				"field 'tvServiceReputation'");
		target.tvServiceReputation = finder.castView(view, R.id.tv_service_reputation,
				"field 'tvServiceReputation'");
		view = finder.findRequiredView(source, R.id.svwlv_graduate_list, "field 'svwlvGraduateList'");
		target.svwlvGraduateList = finder.castView(view, R.id.svwlv_graduate_list,
				"field 'svwlvGraduateList'");
		view = finder.findRequiredView(source, R.id.svwlv_member_list, "field 'svwlvMemberList'");
		target.svwlvMemberList = finder.castView(view, R.id.svwlv_member_list,
				"field 'svwlvMemberList'");
		view = finder.findRequiredView(source, R.id.svwlv_servic_case, "field 'svwlvServiceCase'");
		target.svwlvServiceCase = finder.castView(view, R.id.svwlv_servic_case,
				"field 'svwlvServiceCase'");
		view = finder.findRequiredView(source, R.id.svwlv_user_media, "field 'svwlvUserMedia'");
		target.svwlvUserMedia = finder.castView(view, R.id.svwlv_user_media,
				"field 'svwlvUserMedia'");
		view = finder.findRequiredView(source, R.id.gv_special_cert, "field 'gvSpecialCert'");
		target.gvSpecialCert = finder.castView(view, R.id.gv_special_cert,
				"field 'gvSpecialCert'");
		view = finder.findRequiredView(source, R.id.tv_company_cert_count,
				"field 'tvCompanyCertCount'");
		target.tvCompanyCertCount = finder.castView(view, R.id.tv_company_cert_count,
				"field 'tvCompanyCertCount'");
		view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
		target.ivBackground = finder
				.castView(view, R.id.iv_background, "field 'ivBackground'");
		view = finder.findRequiredView(source, R.id.iv_employee, "field 'ivEmployee'");
		target.ivEmployee = finder.castView(view, R.id.iv_employee, "field 'ivEmployee'");
		view = finder.findRequiredView(source, R.id.iv_cooperation, "field 'ivCooperation'");
		target.ivCooperation = finder.castView(view, R.id.iv_cooperation, "field 'ivCooperation'");
		view = finder.findRequiredView(source, R.id.iv_crowdsourcing, "field 'ivCrowdSourcing'");
		target.ivCrowdSourcing = finder.castView(view, R.id.iv_crowdsourcing,
				"field 'ivCrowdSourcing'");
		view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
		target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
		view = finder.findRequiredView(source, R.id.tv_regist_time, "field 'tvRegistTime'");
		target.tvRegistTime = finder.castView(view, R.id.tv_regist_time, "field 'tvRegistTime'");
		// llService is also a plain View field and gets the found view without a cast. The
		// activity only switches its visibility.
		view = finder.findRequiredView(source, R.id.ll_service, "field 'llService'");
		target.llService = view;
		view = finder.findRequiredView(source, R.id.svwlv_work_list, "field 'svwlvWorkList'");
		target.svwlvWorkList = finder
				.castView(view, R.id.svwlv_work_list, "field 'svwlvWorkList'");
		view = finder.findRequiredView(source, R.id.tv_graduate_empty, "field 'tvGraduateEmpty'");
		target.tvGraduateEmpty = finder.castView(view, R.id.tv_graduate_empty,
				"field 'tvGraduateEmpty'");
		view = finder.findRequiredView(source, R.id.tv_work_empty, "field 'tvWorkEmpty'");
		target.tvWorkEmpty = finder.castView(view, R.id.tv_work_empty, "field 'tvWorkEmpty'");
		view = finder.findRequiredView(source, R.id.tv_case_empty, "field 'tvCaseEmpty'");
		target.tvCaseEmpty = finder.castView(view, R.id.tv_case_empty, "field 'tvCaseEmpty'");
		view = finder.findRequiredView(source, R.id.tv_media_empty, "field 'tvMediaEmpty'");
		target.tvMediaEmpty = finder.castView(view, R.id.tv_media_empty, "field 'tvMediaEmpty'");
		view = finder.findRequiredView(source, R.id.tv_cert_empty, "field 'tvCertEmpty'");
		target.tvCertEmpty = finder.castView(view, R.id.tv_cert_empty, "field 'tvCertEmpty'");
		view = finder.findRequiredView(source, R.id.ll_education, "field 'llEducation'");
		target.llEducation = finder
				.castView(view, R.id.ll_education, "field 'llEducation'");
		view = finder.findRequiredView(source, R.id.ll_work, "field 'llWork'");
		target.llWork = finder.castView(view, R.id.ll_work, "field 'llWork'");
		view = finder.findRequiredView(source, R.id.ll_company_member, "field 'llCompanyMember'");
		target.llCompanyMember = finder.castView(view, R.id.ll_company_member,
				"field 'llCompanyMember'");
		view = finder.findRequiredView(source, R.id.tv_intent_empty, "field 'tvIntentEmpty'");
		// tvIntentEmpty is a plain View as well. The activity only hides it, so no TextView cast
		// is needed despite the name.
		target.tvIntentEmpty = view;
		view = finder.findRequiredView(source, R.id.tv_intent_desc, "field 'tvIntentDesc'");
		target.tvIntentDesc = finder.castView(view, R.id.tv_intent_desc, "field 'tvIntentDesc'");
		view = finder.findRequiredView(source, R.id.tv_intent_time, "field 'tvIntentTime'");
		target.tvIntentTime = finder.castView(view, R.id.tv_intent_time, "field 'tvIntentTime'");
		// The three photo views each forward to onClick. There the photo's position, 0, 1 or 2,
		// picks the starting image in the zoom viewer.
		view = finder.findRequiredView(source, R.id.iv_photo1, "field 'ivPhoto1' and method 'onClick'");
		target.ivPhoto1 = finder.castView(view, R.id.iv_photo1, "field 'ivPhoto1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_photo2, "field 'ivPhoto2' and method 'onClick'");
		target.ivPhoto2 = finder.castView(view, R.id.iv_photo2, "field 'ivPhoto2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_photo3, "field 'ivPhoto3' and method 'onClick'");
		target.ivPhoto3 = finder.castView(view, R.id.iv_photo3, "field 'ivPhoto3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_photo_container, "field 'llPhotoContainer'");
		target.llPhotoContainer = finder.castView(view, R.id.ll_photo_container,
				"field 'llPhotoContainer'");
		view = finder.findRequiredView(source, R.id.ll_company_bar, "field 'llCompanyBar'");
		target.llCompanyBar = finder.castView(view, R.id.ll_company_bar, "field 'llCompanyBar'");
		view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'");
		target.tvCompanyAddress = finder.castView(view, R.id.tv_company_address,
				"field 'tvCompanyAddress'");
		// llCompanyAddress is both a field and a click target. onClick opens the map only when the
		// profile has positive coordinates.
		view = finder.findRequiredView(source, R.id.ll_company_address,
				"field 'llCompanyAddress' and method 'onClick'");
		target.llCompanyAddress = finder.castView(view, R.id.ll_company_address,
				"field 'llCompanyAddress'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// btCompanyAddress is stored as a field but gets no listener of its own. The activity only
		// shows or hides it depending on whether coordinates exist.
		view = finder.findRequiredView(source, R.id.bt_company_address, "field 'btCompanyAddress'");
		target.btCompanyAddress = finder.castView(view, R.id.bt_company_address,
				"field 'btCompanyAddress'");
		// share, ll_communication and ll_phone have click methods but no fields. Their views stay
		// in the local variable and are not reachable from the activity, except through the view
		// argument passed to onClick.
		view = finder.findRequiredView(source, R.id.share, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_communication, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// This is the last lookup. If it throws, every field above is already assigned and all
		// earlier listeners are already attached.
		view = finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Runs when the activity calls ButterKnife.unbind in onDestroy. After this, any code that
	 * touches these fields sees null, including callbacks that arrive late.
	 */
	@Override
	public void unbind(T target) {
		// Only fields are cleared; the click listeners set in bind stay attached to their views.
		// The share, chat and phone views have no field here and need no entry.
		target.civUserAvator = null;
		target.ivGender = null;
		target.tvUserDistrict = null;
		target.tvFavorCount = null;
		target.ivUserDegree = null;
		target.ivUserCert = null;
		target.tvLookedCount = null;
		target.rgIndividualSelect = null;
		target.back = null;
		target.tvUserName = null;
		target.llFavor = null;
		target.tvApplyFor = null;
		target.rlToolbar = null;
		target.xlvServiceList = null;
		target.userDetailComtent = null;
		target.outScrollView = null;
		target.stickyHeader = null;
		target.tvUserDesc = null;
		target.ivIcFavor = null;
		target.tvIcFavor = null;
		target.tvTagOne = null;
		target.tvTagTwo = null;
		target.tvTagThree = null;
		target.tvTaskDoing = null;
		target.tvTaskDone = null;
		target.tvTaskMissing = null;
		target.tvReputation = null;
		target.tvContribute = null;
		target.tvServiceReputation = null;
		target.svwlvGraduateList = null;
		target.svwlvMemberList = null;
		target.svwlvServiceCase = null;
		target.svwlvUserMedia = null;
		target.gvSpecialCert = null;
		target.tvCompanyCertCount = null;
		target.ivBackground = null;
		target.ivEmployee = null;
		target.ivCooperation = null;
		target.ivCrowdSourcing = null;
		target.tvAge = null;
		target.tvRegistTime = null;
		target.llService = null;
		target.svwlvWorkList = null;
		target.tvGraduateEmpty = null;
		target.tvWorkEmpty = null;
		target.tvCaseEmpty = null;
		target.tvMediaEmpty = null;
		target.tvCertEmpty = null;
		target.llEducation = null;
		target.llWork = null;
		target.llCompanyMember = null;
		target.tvIntentEmpty = null;
		target.tvIntentDesc = null;
		target.tvIntentTime = null;
		target.ivPhoto1 = null;
		target.ivPhoto2 = null;
		target.ivPhoto3 = null;
		target.llPhotoContainer = null;
		target.llCompanyBar = null;
		target.tvCompanyAddress = null;
		target.llCompanyAddress = null;
		target.btCompanyAddress = null;
	}
}
