/*
 * Collects a real name, an ID card number, three identity photos and a set of tags, uploads each
 * photo as soon as it is chosen, then submits everything in one request. The chosen photo slot is
 * kept in flag and in the "cert_flag" preference, and onActivityResult and TaskHandler both use it
 * to route paths, progress and returned file names to slot 1, 2 or 3. Upload and submit results
 * arrive as messages on TaskHandler, and isBusy blocks picking, cancelling and submitting while an
 * upload is running. Form values are written to the "certperson" file on pause and destroy and
 * read back in onCreate, while back navigation empties them first.
 */
package com.telmevik.kuaims.activity.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.activity.BaseActivity;
import com.telmevik.kuaims.entity.Constants;
import com.telmevik.kuaims.entity.hongsirtest_entity.CertPersonData;
import com.telmevik.kuaims.entity.taskentity.TagsBean;
import com.telmevik.kuaims.mywidget.CustomProgressDialog;
import com.telmevik.kuaims.mywidget.multigridview.ProcessImageView;
import com.telmevik.kuaims.service.user.UserInfoService;
import com.telmevik.kuaims.util.ImagesUtil;
import com.telmevik.kuaims.util.OtherUtils;
import com.telmevik.kuaims.util.SerializableSaveDisk;
import com.telmevik.kuaims.util.SharedPreferencesUtil;
import com.telmevik.kuaims.util.T;
import com.telmevik.kuaims.util.UserStatus;
import com.xw.repo.xedittext.XEditText;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 个人身份认证
 */
public class CertUserPersonalActivity extends BaseActivity
{
	@Bind(R.id.back)
	LinearLayout back;
	@Bind(R.id.et_realname)
	EditText etRealname;
	/**
	 * XEditText shows the card number in separated groups; usercard holds the same text with the
	 * separators removed.
	 */
	@Bind(R.id.et_identity)
	XEditText etIdentity;
	/**
	 * The three ProcessImageView slots show upload progress and then the picked photo; each
	 * ivCancel icon appears once its slot has a picture and is hidden when the slot is reset.
	 */
	@Bind(R.id.iv_identity_01)
	ProcessImageView ivIdentity01;
	@Bind(R.id.iv_cancel_01)
	ImageView ivCancel01;
	@Bind(R.id.iv_identity_02)
	ProcessImageView ivIdentity02;
	@Bind(R.id.iv_cancel_02)
	ImageView ivCancel02;
	@Bind(R.id.iv_identity_03)
	ProcessImageView ivIdentity03;
	@Bind(R.id.iv_cancel_03)
	ImageView ivCancel03;
	@Bind(R.id.bt_confirm)
	Button btConfirm;
	@Bind(R.id.ll_parent)
	LinearLayout llParent;
	@Bind(R.id.bt_edit)
	TextView btEdit;

	/**
	 * Shown when the form is submitted, and dismissed by message 22 or 2 on TaskHandler.
	 */
	private CustomProgressDialog cpd_network;

	private InputMethodManager imm;
	/**
	 * A single instance is reused as the snapshot saved to disk; getCertInfo refills it before
	 * each write.
	 */
	private CertPersonData certPersonData = new CertPersonData();

	private String identity_path01; // 认证图片的本地路径
	private String identity_path02;
	private String identity_path03;
	private String identity_filename01; // 认证图片的网络路径
	private String identity_filename02;
	private String identity_filename03;
	/**
	 * username and usercard are kept current by the text watchers, so submit reads these fields
	 * instead of the EditTexts.
	 */
	private String username;
	private String usercard;
	/**
	 * The raw comma-separated list of "a:b" pairs returned by the tag screen, sent unchanged as
	 * the tags field.
	 */
	private String tagResult;

	/**
	 * Set when an upload starts and cleared when TaskHandler gets the success or failure message.
	 */
	private boolean isBusy = false;
	/**
	 * 0 means no slot has been chosen in this instance; 1 to 3 name the photo slot that the next
	 * result, progress and file name belong to.
	 */
	private int flag = 0;
	/**
	 * Handed to the tag screen as its current selection and rebuilt from each result that screen
	 * returns.
	 */
	private ArrayList<TagsBean> tagsBeans=new ArrayList<>();

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_user_personal_cert;
	}

	/**
	 * Views are bound before anything touches them. The handler exists before any upload or submit
	 * can report to it. A null read from the cache file leaves the form blank.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		myhandler = new TaskHandler(this);
		cpd_network = new CustomProgressDialog(this,"正在加载中");

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The watchers are added before the cache is restored, so the restored setText calls also
		// pass through the name filter and the card formatting.
		initaddTextChangedListener();
		CertPersonData tempCert = (CertPersonData) SerializableSaveDisk.readObjectFromFile("certperson");
		getCacheCertInfo(tempCert);
		Log.e("--hh", " savedInstanceState = " + savedInstanceState);
	}

	/**
	 * Writing on every pause lets a new instance restore the same form in onCreate, for example
	 * one recreated while the image picker was in front.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		putCacheCertInfo();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		putCacheCertInfo();
	}

	/**
	 * Clearing before super means the onPause and onDestroy writes that follow save an empty form,
	 * so the next visit starts blank.
	 */
	@Override
	public void onBackPressed()
	{
		clearCache();
		super.onBackPressed();
	}

	@OnClick({ R.id.back, R.id.iv_identity_01, R.id.iv_identity_02, R.id.iv_identity_03, R.id.bt_confirm, R.id.iv_cancel_01,
			R.id.iv_cancel_02, R.id.iv_cancel_03,R.id.bt_edit })
	public void onClick(View view)
	{
		switch (view.getId())
		{
		// Same ordering as onBackPressed: clear first, so the writes triggered by finish store
		// empty values.
		case R.id.back:
			clearCache();
			finish();
			break;
		// Resets slot 1. The remote name is emptied so submit asks for this photo again, and the
		// local path is emptied so a restore shows the placeholder. Slots 2 and 3 below do the
		// same.
		case R.id.iv_cancel_01:
			if (!isBusy)
			{
				ivIdentity01.setImageResource(R.drawable.ic_upload_pic);
				ivCancel01.setVisibility(View.GONE);
				identity_filename01 = "";
				identity_path01 = "";
			}
			else
			{
				T.showShort(CertUserPersonalActivity.this, R.string.toast_check_waiting_for_upload);
			}
			break;
		case R.id.iv_cancel_02:
			if (!isBusy)
			{
				ivIdentity02.setImageResource(R.drawable.ic_upload_pic);
				ivCancel02.setVisibility(View.GONE);
				identity_filename02 = "";
				identity_path02 = "";
			}
			else
			{
				T.showShort(CertUserPersonalActivity.this, R.string.toast_check_waiting_for_upload);
			}
			break;
		case R.id.iv_cancel_03:
			if (!isBusy)
			{
				ivIdentity03.setImageResource(R.drawable.ic_upload_pic);
				ivCancel03.setVisibility(View.GONE);
				identity_filename03 = "";
				identity_path03 = "";
			}
			else
			{
				T.showShort(CertUserPersonalActivity.this, R.string.toast_check_waiting_for_upload);
			}
			break;
		// Validation and the request live in getPersonalCertData; nothing is sent while a photo
		// upload is still pending.
		case R.id.bt_confirm:
			if (!isBusy)
			{
				getPersonalCertData();
			}
			else
			{
				T.showShort(CertUserPersonalActivity.this, R.string.toast_check_waiting_for_upload);
			}
			break;
			// Request code 500 is matched in onActivityResult, which also requires result code 500
			// from the tag screen.
			case R.id.bt_edit:
				Intent tagIntent = new Intent(this,UserServiceTagsActivity.class);
				tagIntent.putExtra("index",1);
				tagIntent.putExtra("fromScore",true);
				tagIntent.putParcelableArrayListExtra("tagsBeans",tagsBeans);
				startActivityForResult(tagIntent, 500);
				break;
		// Besides the field, flag is stored in preferences because a recreated instance starts
		// with flag 0 and reads the slot back from there.
		case R.id.iv_identity_01:
			if (!isBusy)
			{
				ImagesUtil.selectImageByCert(this, llParent);
				flag = 1;
				// 必须保存到preference里面去
				SharedPreferencesUtil.changeConfig(this,"cert_flag",flag);
			}
			else
			{
				T.showShort(CertUserPersonalActivity.this, R.string.toast_check_waiting_for_upload);
			}
			// The keyboard is hidden even when the tap is refused because an upload is busy.
			hideInputMethod();
			break;
		case R.id.iv_identity_02:
			if (!isBusy)
			{
				ImagesUtil.selectImageByCert(this, llParent);
				flag = 2;
				// 必须保存到preference里面去
				SharedPreferencesUtil.changeConfig(this,"cert_flag",flag);
			}
			else
			{
				T.showShort(CertUserPersonalActivity.this, R.string.toast_check_waiting_for_upload);
			}
			hideInputMethod();
			break;
		case R.id.iv_identity_03:
			if (!isBusy)
			{
				ImagesUtil.selectImageByCert(this, llParent);
				flag = 3;
				// 必须保存到preference里面去
				SharedPreferencesUtil.changeConfig(this,"cert_flag",flag);
			}
			else
			{
				T.showShort(CertUserPersonalActivity.this, R.string.toast_check_waiting_for_upload);
			}
			hideInputMethod();
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request and result code 500 together count as a tag result; every other result is
		// treated as a photo for the current slot.
		if (500==requestCode && 500==resultCode) {
			tagResult= data.getStringExtra("result");
			if (!TextUtils.isEmpty(tagResult)) {
				tagsBeans.clear();
				// Example: for "a:x,b:y" tagsBeans becomes (a,x) and (b,y), and the button text
				// becomes "x y".
				String[] result = tagResult.split(",");
				List<String> list=new ArrayList<>();
				for (String s:result){
					String[] tagBean=s.split(":");
					tagsBeans.add(new TagsBean(tagBean[0], tagBean[1]));
					list.add(tagBean[1]);
				}
				String str= StringUtils.join(list," ");
				btEdit.setText(str);
			}
		}else {
			String imgPath = "";
			// A fresh instance has flag 0, so the slot saved on the tap is read back. If none was
			// saved, flag stays 0 and the switch below stores the path in no slot.
			if (flag == 0)
			{
				flag = SharedPreferencesUtil.getIntValueFromConfig(CertUserPersonalActivity.this, "cert_flag", 0);
			}
			// Result code 7 carries the file path in the image_path extra, while request code 8
			// returns a content URI that must be resolved first.
			if (resultCode == 7)
			{
				if (data != null)
				{
					imgPath = data.getStringExtra("image_path");
				}
			}
			else if (requestCode == 8)
			{
				if (data != null)
				{
					// 获取图片的路径
					Uri contentUri = data.getData();
					if (contentUri == null)
					{
						return;
					}
					// The URI is resolved to a file path, falling back to the URI's own path. That
					// file is compressed, but the path used afterwards is Constants.capturePath,
					// not temp_path.
					String temp_path = ImagesUtil.getRealPathFromURI(this, contentUri);
					if (temp_path == null && contentUri != null)
					{
						temp_path = contentUri.getPath();
					}
					if (temp_path != null)
					{
						ImagesUtil.compressBitmapByRealName(temp_path);
					}
					imgPath = Constants.capturePath;
				}
			}
			// The path is stored per slot so the success message can show the preview from it, and
			// so the token-refresh path can read it again later.
			switch (flag)
			{
				case 1:
					identity_path01 = imgPath;
					break;
				case 2:
					identity_path02 = imgPath;
					break;
				case 3:
					identity_path03 = imgPath;
					break;
			}
			// Nothing is uploaded unless the file exists. Without a stored token one is fetched
			// first, and TaskHandler's token message then uploads the path saved for flag.
			if (imgPath != null && new File(imgPath).exists())
			{
				String userToken = UserStatus.getUserToken(CertUserPersonalActivity.this);
				if (!StringUtils.isEmpty(userToken))
				{
					String filename = OtherUtils.setEncryptFileName();
					// Set before the call so a second tap cannot start a parallel upload; message
					// 888 or 21 clears it.
					isBusy = true;
					try
					{
						ImagesUtil.uploadToQiNiu(ImagesUtil.getByteArrayFromFile(imgPath), filename, userToken, myhandler);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					ImagesUtil.getQiNiuToken(CertUserPersonalActivity.this, myhandler);
				}
			}
		}
	}


	private void initaddTextChangedListener()
	{
		etRealname.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			// Typing a letter, digit or CJK ideograph is kept. Any other character is removed
			// wherever it was typed, and a text shorter than two characters is emptied.
			@Override
			public void afterTextChanged(Editable s)
			{
				// 输入字符合规则。中文名
				Pattern p = Pattern.compile("[0-9a-zA-Z\\u4e00-\\u9fa5]*");
				// Example: "张三!" does not match and has length 3, so it is rewritten to "张三". That
				// setText fires this watcher again; the text now matches and is stored in
				// username.
				Matcher m = p.matcher(s);
				if (!m.matches())
				{
					if (etRealname.getText().toString().length() < 2)
					{
						etRealname.setText("");
					}
					else
					{
						// The cursor is moved back to the end after the rewrite.
						etRealname.setText(s.toString().replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5]", ""));
						etRealname.setSelection(etRealname.getText().toString().length());
					}
				}
				// username is updated on every change, including after the text is emptied or
				// rewritten.
				username = etRealname.getText().toString();
			}
		});

		// 添加证件号码格式
		etIdentity.setPattern(new int[] { 6, 8, 4 });
		etIdentity.setMaxLength(20);
		etIdentity.setRightMarkerDrawable(null);
		etIdentity.setOnXTextChangeListener(new XEditText.OnXTextChangeListener()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				usercard = etIdentity.getNonSeparatorText();
			}
		});
	}

	/**
	 * Copies name, card and the six image values into certPersonData just before it is written to
	 * disk; tagResult is not part of the snapshot.
	 */
	private void getCertInfo()
	{
		certPersonData.setRealname(username);
		certPersonData.setIdcard(usercard);
		certPersonData.setImg_filename01(identity_filename01);
		certPersonData.setImg_filename02(identity_filename02);
		certPersonData.setImg_filename03(identity_filename03);
		certPersonData.setImg01(identity_path01);
		certPersonData.setImg02(identity_path02);
		certPersonData.setImg03(identity_path03);
	}

	/**
	 * A slot shows its preview and cancel icon when its saved local file still exists, otherwise
	 * the placeholder. The remote file name is restored in both cases, so the submit check can
	 * still pass without a new upload.
	 */
	private void getCacheCertInfo(CertPersonData certPersonData)
	{
		if (certPersonData != null)
		{
			identity_filename01 = certPersonData.getImg_filename01();
			identity_filename02 = certPersonData.getImg_filename02();
			identity_filename03 = certPersonData.getImg_filename03();
			identity_path01 = certPersonData.getImg01();
			identity_path02 = certPersonData.getImg02();
			identity_path03 = certPersonData.getImg03();
			if (!TextUtils.isEmpty(identity_path01) && new File(identity_path01).exists())
			{
				ivCancel01.setVisibility(View.VISIBLE);
				ivIdentity01.setImageBitmap(ImagesUtil.getDisplayBitmap(identity_path01));
			}
			else
			{
				ivIdentity01.setImageResource(R.drawable.ic_upload_pic);
				ivCancel01.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(identity_path02) && new File(identity_path02).exists())
			{
				ivCancel02.setVisibility(View.VISIBLE);
				ivIdentity02.setImageBitmap(ImagesUtil.getDisplayBitmap(identity_path02));
			}
			else
			{
				ivIdentity02.setImageResource(R.drawable.ic_upload_pic);
				ivCancel02.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(identity_path03) && new File(identity_path03).exists())
			{
				ivCancel03.setVisibility(View.VISIBLE);
				ivIdentity03.setImageBitmap(ImagesUtil.getDisplayBitmap(identity_path03));
			}
			else
			{
				ivIdentity03.setImageResource(R.drawable.ic_upload_pic);
				ivCancel03.setVisibility(View.GONE);
			}
			// An empty saved name or card leaves the field and its value untouched.
			String temp_username = certPersonData.getRealname();
			if (!TextUtils.isEmpty(temp_username))
			{
				username = temp_username;
				etRealname.setText(username);
			}
			String temp_usercard = certPersonData.getIdcard();
			if (!TextUtils.isEmpty(temp_usercard))
			{
				usercard = temp_usercard;
				etIdentity.setText(usercard);
			}
		}
	}

	/**
	 * Overwrites the "certperson" file with the current form; called from both onPause and
	 * onDestroy.
	 */
	private void putCacheCertInfo()
	{
		getCertInfo();
		if (certPersonData != null)
		{
			SerializableSaveDisk.writeObjectToFile(certPersonData, "certperson");
		}
	}

	/**
	 * Empties the name, card and all six image values and resets the slots to the placeholder;
	 * tagResult and tagsBeans are left as they are.
	 */
	private void clearCache()
	{
		username = "";
		usercard = "";
		identity_filename01 = "";
		identity_filename02 = "";
		identity_filename03 = "";
		identity_path01 = "";
		identity_path02 = "";
		identity_path03 = "";
		etRealname.setText("");
		etIdentity.setText("");
		ivIdentity01.setImageResource(R.drawable.ic_upload_pic);
		ivCancel01.setVisibility(View.GONE);
		ivIdentity02.setImageResource(R.drawable.ic_upload_pic);
		ivCancel02.setVisibility(View.GONE);
		ivIdentity03.setImageResource(R.drawable.ic_upload_pic);
		ivCancel03.setVisibility(View.GONE);
	}

	/**
	 * 提交个人身份认证的数据
	 */
	private void getPersonalCertData()
	{
		// The checks run in order and stop at the first failure: name, card present, card format
		// via OtherUtils.isIdCard, the three uploaded file names, then a tag selection. The
		// request is sent only when all of them pass.
		if (TextUtils.isEmpty(username))
		{
			T.showShort(CertUserPersonalActivity.this, R.string.toast_personalcert_realname);
		}
		else if (TextUtils.isEmpty(usercard))
		{
			T.showShort(CertUserPersonalActivity.this, R.string.toast_check_empty_idcard);
		}
		else if (!OtherUtils.isIdCard(usercard))
		{
			T.showShort(CertUserPersonalActivity.this, R.string.toast_check_icard);
		}
		else if (TextUtils.isEmpty(identity_filename01))
		{
			T.showShort(CertUserPersonalActivity.this, R.string.toast_check_identity_front);
		}
		else if (TextUtils.isEmpty(identity_filename02))
		{
			T.showShort(CertUserPersonalActivity.this, R.string.toast_check_identity_back);
		}
		else if (TextUtils.isEmpty(identity_filename03))
		{
			T.showShort(CertUserPersonalActivity.this, R.string.toast_check_identity_hand);
		}
		else if (TextUtils.isEmpty(tagResult)){
			// The tag button bounces, and confirm is disabled for the length of the animation, so
			// another submit cannot start mid-animation.
			Animation animation= AnimationUtils.loadAnimation(this,R.anim.bound);
			btEdit.startAnimation(animation);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					btConfirm.setEnabled(false);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					btConfirm.setEnabled(true);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			T.showShort(this, "请选择行业标签");
		}
		else {
			// The request carries userid, username, idcard, tags and attach1 to attach3, which
			// hold the remote addresses set by the upload success message.
			Map<String, Object> mydata = new HashMap<String, Object>();
			mydata.put("userid", UserStatus.getUserId(CertUserPersonalActivity.this));
			mydata.put("username", username);
			mydata.put("idcard", usercard);
			mydata.put("tags", tagResult);
			if (!TextUtils.isEmpty(identity_filename01))
			{
				mydata.put("attach1", identity_filename01);
			}
			if (!TextUtils.isEmpty(identity_filename02))
			{
				mydata.put("attach2", identity_filename02);
			}
			if (!TextUtils.isEmpty(identity_filename03))
			{
				mydata.put("attach3", identity_filename03);
			}
			String url = "https://api.certapp.example/api/v6/auth/personauth";
			// The reply arrives on myhandler: message 22 only dismisses the dialog, while message
			// 2 also clears the form and finishes.
			UserInfoService.uploadUserCert(this, url, mydata, myhandler);
			OtherUtils.checkProgressDialogShow(CertUserPersonalActivity.this,cpd_network);
		}
	}

	/**
	 * 隐藏输入框
	 */
	private void hideInputMethod()
	{
		// Called for both fields so the keyboard goes away whichever one had focus.
		imm.hideSoftInputFromWindow(etRealname.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etIdentity.getWindowToken(), 0);
	}

	/**
	 * Runs once a token has arrived. The file comes from the slot in flag, so flag must still name
	 * the slot picked in onActivityResult.
	 */
	private void uploadToQiNiu()
	{
		String filename = OtherUtils.setEncryptFileName();
		String imgPath = "";
		switch (flag)
		{
			case 1:
				imgPath = identity_path01;
				break;
			case 2:
				imgPath = identity_path02;
				break;
			case 3:
				imgPath = identity_path03;
				break;
		}
		isBusy = true;
		try
		{
			ImagesUtil.uploadToQiNiu(ImagesUtil.getByteArrayFromFile(imgPath), filename, UserStatus.getUserToken(CertUserPersonalActivity.this), myhandler); // 获取二进制流
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Assigned in onCreate, before any upload or submit call receives it.
	 */
	private TaskHandler myhandler;

	/**
	 * A static nested class has no implicit reference to the activity. The SoftReference lets the
	 * activity be collected while messages are queued, and a message arriving after that is
	 * dropped.
	 */
	public static class TaskHandler extends Handler
	{
		SoftReference<CertUserPersonalActivity> myReference;

		public TaskHandler(CertUserPersonalActivity activity)
		{
			myReference = new SoftReference<CertUserPersonalActivity>(activity);
		}

		@Override
		public void handleMessage(final Message msg)
		{
			final CertUserPersonalActivity activity = myReference.get();
			if (activity == null)
			{
				return;
			}
			switch (msg.what)
			{
				// msg.obj is an Integer progress value for the slot in flag; flag 0 is recovered
				// from preferences the same way as in onActivityResult.
				case Constants.PROGRESS: // 上传进度。
					if (activity.flag == 0)
					{
						activity.flag = SharedPreferencesUtil.getIntValueFromConfig(activity, "cert_flag", 0);
					}
					if (msg.obj != null)
					{
						switch (activity.flag)
						{
							case 1:
								int progress1 = (Integer) msg.obj;
								activity.ivIdentity01.setProgress(progress1);
								break;
							case 2:
								int progress2 = (Integer) msg.obj;
								activity.ivIdentity02.setProgress(progress2);
								break;
							case 3:
								int progress3 = (Integer) msg.obj;
								activity.ivIdentity03.setProgress(progress3);
								break;
						}
					}
					break;
				case Constants.SUCCESS_UPLOAD: // 上传文件结束
					// isBusy is cleared first. The slot then gets the base address followed by
					// msg.obj as its remote name and shows the local file as preview. That remote
					// name is what submit checks and sends.
					activity.isBusy = false;
					if (activity.flag == 0)
					{
						activity.flag = SharedPreferencesUtil.getIntValueFromConfig(activity, "cert_flag", 0);
					}
					if (msg.obj != null)
					{
						switch (activity.flag)
						{
							case 1:
								activity.identity_filename01 = "https://authimg.certapp.example/" + msg.obj;
								activity.ivCancel01.setVisibility(View.VISIBLE);
								activity.ivIdentity01.setImageBitmap(ImagesUtil.getDisplayBitmap(activity.identity_path01));
								break;
							case 2:
								activity.identity_filename02 = "https://authimg.certapp.example/" + msg.obj;
								activity.ivCancel02.setVisibility(View.VISIBLE);
								activity.ivIdentity02.setImageBitmap(ImagesUtil.getDisplayBitmap(activity.identity_path02));
								break;
							case 3:
								activity.identity_filename03 = "https://authimg.certapp.example/" + msg.obj;
								activity.ivCancel03.setVisibility(View.VISIBLE);
								activity.ivIdentity03.setImageBitmap(ImagesUtil.getDisplayBitmap(activity.identity_path03));
								break;
						}
					}
					break;
				case Constants.UPDATE_QINIU_TOKEN: //获取token
					// The token has arrived, and the upload restarts from the path saved for flag.
					activity.uploadToQiNiu();
					break;
				case Constants.FAIL_UPLOAD: //token获取失败
					// Clearing isBusy lets the user pick, cancel or submit again.
					activity.isBusy = false;
					T.showShort(activity, R.string.hint_for_fail_upload_qiniu);
					break;
				case 22:
					// Only the dialog is dismissed; the form and the activity stay as they are.
					OtherUtils.checkProgressDialogDismiss(activity,activity.cpd_network);
					break;
				case 2: //完成个人认证
					// The form is cleared before finish, so the onPause and onDestroy writes save
					// it empty.
					activity.clearCache();
					OtherUtils.checkProgressDialogDismiss(activity, activity.cpd_network);
					activity.finish();
					break;
			}
		}
	}

}
