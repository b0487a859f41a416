/*
 * Links the app's image steps: choose or shoot a picture, crop it, shrink it, upload it and show
 * remote images. Camera and crop write to a file named by newPhotoFile and leave its path in
 * config before the system screen starts, so the caller's onActivityResult finds the picture there
 * and not in the result intent. Every shrinking method goes through decodeScaled, which subsamples
 * while decoding and then scales, so the longer side never exceeds the requested limit. Uploads
 * first need getQiNiuToken to store the tokens in UserStatus; the caller then passes one of them
 * to uploadToQiNiu, and the outcome comes back only as messages on the given Handler.
 */
package com.telmevik.kuaims.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.telmevik.kuaims.GlideCircleTransform;
import com.telmevik.kuaims.activity.common.CameraActivity;
import com.telmevik.kuaims.entity.Constants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 图片工具类：选图、拍照、剪切、压缩、显示，以及上传到七牛。
 *
 * 上传流程：getQiNiuToken 向服务器取上传凭证（订单图片用 order_token，认证图片用 user_token），
 * 成功后 handler 收到 20，失败收到 21；uploadToQiNiu 上传时 handler 收到 999（进度，obj 为百分比
 * Integer），成功收到 888（obj 为文件 key），失败收到 21。
 *
 * 选图流程（请求码）：7 拍照，8 相册，9 剪切。拍照和剪切的输出文件路径存在 config 的 "img_path" 里。
 */
public class ImagesUtil {

	/**
	 * 七牛表单上传地址
	 */
	private static final String QINIU_UPLOAD_URL = "https://upload.qiniu.com/";

	/**
	 * These are the requestCode values passed to startActivityForResult. The caller's
	 * onActivityResult must use the same numbers to tell the camera, gallery and crop results
	 * apart.
	 */
	private static final int REQUEST_CAMERA = 7;
	private static final int REQUEST_GALLERY = 8;
	private static final int REQUEST_CROP = 9;

	/**
	 * 压缩后图片的最长边
	 */
	private static final int MAX_SIDE = (int) Constants.MAX_PHOTO_SIZE_HONGSIR;

	// ---------------------------------------------------------------- 七牛上传

	/**
	 * 向服务器获取七牛上传凭证，保存为用户的订单 token 和个人中心 token。
	 * 成功后 handler 收到 Constants.UPDATE_QINIU_TOKEN(20)，失败收到 Constants.FAIL_UPLOAD(21)。
	 *
	 * @param ct      上下文
	 * @param handler 可为 null
	 */
	public static void getQiNiuToken(final Context ct, final Handler handler) {
		// 服务器的七牛上传凭证接口
		String url = Constants.XiongWei + "/api/v1/common/qiniutoken";
		// The request goes through XUtil.Get, so kuaims.server redirects it the same way as the
		// other API calls.
		XUtil.Get(url, null, new MyCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				JSONObject jsonObject = JSON.parseObject(result);
				// A null parse result or any "code" other than 20 counts as failure and sends
				// FAIL_UPLOAD.
				if (jsonObject != null && jsonObject.getIntValue("code") == 20) {
					// Both tokens are stored before the message goes out, so a handler that
					// receives UPDATE_QINIU_TOKEN can read them straight from UserStatus.
					JSONObject tokens = jsonObject.getJSONObject("result");
					UserStatus.setOrderToken(ct, tokens.getString("order_token"));
					UserStatus.setUserToken(ct, tokens.getString("user_token"));
					if (handler != null) {
						handler.sendEmptyMessage(Constants.UPDATE_QINIU_TOKEN);
					}
				} else {
					if (handler != null) {
						handler.sendEmptyMessage(Constants.FAIL_UPLOAD);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// super logs the exception through MyCallBack before the failure message is sent.
				super.onError(ex, isOnCallback);
				if (handler != null) {
					handler.sendEmptyMessage(Constants.FAIL_UPLOAD);
				}
			}
		});
	}

	/**
	 * 上传图片数据到七牛
	 *
	 * @param data    图片数据
	 * @param key     保存的文件名
	 * @param token   上传凭证
	 * @param handler 接收 999 进度、888 成功、21 失败
	 */
	public static void uploadToQiNiu(byte[] data, String key, String token, Handler handler) {
		// The bytes go out as one part, with the key as its file name and type image/jpeg,
		// whatever their real format is.
		RequestParams params = newUploadParams(key, token);
		params.addBodyParameter("file", data, "image/jpeg", key);
		upload(params, key, handler);
	}

	/**
	 * 上传本地图片文件到七牛
	 *
	 * @param filePath 本地图片路径
	 * @param key      保存的文件名
	 * @param token    上传凭证
	 * @param handler  接收 999 进度、888 成功、21 失败
	 */
	public static void uploadToQiNiu(String filePath, String key, String token, Handler handler) {
		RequestParams params = newUploadParams(key, token);
		// This is the same request as the byte version, except that the part is the file at
		// filePath.
		params.addBodyParameter("file", new File(filePath), "image/jpeg", key);
		upload(params, key, handler);
	}

	private static RequestParams newUploadParams(String key, String token) {
		// 与 XUtil 一样按 kuaims.server 改写地址
		RequestParams params = new RequestParams(XUtil.serverUrl(QINIU_UPLOAD_URL));
		// Multipart is needed because the form upload sends token, key and file as separate form
		// fields.
		params.setMultipart(true);
		params.addBodyParameter("token", token);
		params.addBodyParameter("key", key);
		return params;
	}

	private static void upload(RequestParams params, final String key, final Handler handler) {
		// Every callback below uses handler without a null check, so unlike getQiNiuToken this
		// path needs a real Handler.
		x.http().post(params, new Callback.ProgressCallback<String>() {
			@Override
			public void onWaiting() {
			}

			@Override
			public void onStarted() {
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				// 上传进度，百分比
				if (!isDownloading && total > 0) {
					// The percentage is worked out in long arithmetic before the cast. For
					// example, 30720 of 102400 bytes sent gives 3072000 / 102400 = 30.
					int progress = (int) (current * 100 / total);
					handler.obtainMessage(Constants.PROGRESS, progress).sendToTarget();
				}
			}

			@Override
			public void onSuccess(String result) {
				// 七牛返回 {"hash":"...","key":"..."}
				String savedKey = key;
				JSONObject jsonObject = JSON.parseObject(result);
				if (jsonObject != null && jsonObject.getString("key") != null) {
					savedKey = jsonObject.getString("key");
				}
				handler.obtainMessage(Constants.SUCCESS_UPLOAD, savedKey).sendToTarget();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ex.printStackTrace();
				handler.sendEmptyMessage(Constants.FAIL_UPLOAD);
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * 读取文件的全部字节
	 */
	public static byte[] getByteArrayFromFile(String path) throws IOException {
		// The file is copied through a 4 KB buffer until read returns -1, so an empty file gives
		// an empty array. The finally block closes the input even when reading throws.
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	// ---------------------------------------------------------------- 选图、拍照、剪切

	/**
	 * 弹出"拍照 / 从相册选择"。拍照用系统相机，照片路径存到 config 的 "img_path"，
	 * 结果回到请求码 7；相册结果回到请求码 8（data.getData()）。
	 *
	 * @param ct 必须是 Activity
	 */
	public static void selectImage(final Context ct) {
		// The cast requires an Activity, and the result arrives in that Activity's
		// onActivityResult.
		final Activity activity = (Activity) ct;
		new AlertDialog.Builder(activity)
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index of the tapped item. Every index except
						// SELECT_IMAGE_CAMERA opens the gallery.
						if (which == Constants.SELECT_IMAGE_CAMERA) {
							File file = newPhotoFile("");
							// The path is saved before the camera starts because the camera writes
							// to EXTRA_OUTPUT; this config entry is the only record of where the
							// photo went.
							SharedPreferencesUtil.changeConfig(activity, "img_path", file.getAbsolutePath());
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
							activity.startActivityForResult(intent, REQUEST_CAMERA);
						} else {
							pickFromGallery(activity);
						}
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	/**
	 * 认证图片的选择：在 parent 底部弹出"拍照 / 从相册选择 / 取消"。
	 * 拍照打开 CameraActivity（extra "dir" 为照片路径，请求码 7），相册结果回到请求码 8。
	 *
	 * @param activity 当前页面
	 * @param parent   弹窗依附的视图
	 */
	public static void selectImageByCert(final Activity activity, View parent) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// The last argument makes the popup focusable, so it takes touches and the back key. The
		// background drawable together with setOutsideTouchable lets a tap outside dismiss it.
		final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);

		TextView camera = newMenuItem(activity, layout, "拍照");
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Intent intent = new Intent(activity, CameraActivity.class);
				// Unlike selectImage, the path is not saved in config here; it reaches
				// CameraActivity only through the "dir" extra.
				intent.putExtra("dir", newPhotoFile("").getAbsolutePath());
				// the certificate screens read a photo as result code 7 with "image_path"
				intent.putExtra("result_code", 7);
				activity.startActivityForResult(intent, REQUEST_CAMERA);
			}
		});
		TextView gallery = newMenuItem(activity, layout, "从相册选择");
		gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				pickFromGallery(activity);
			}
		});
		TextView cancel = newMenuItem(activity, layout, "取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// The popup is shown at the bottom of the window that holds parent, at full width.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	private static TextView newMenuItem(Context ct, LinearLayout layout, String text) {
		TextView item = new TextView(ct);
		item.setText(text);
		item.setTextSize(16);
		item.setTextColor(Color.parseColor("#333333"));
		item.setGravity(Gravity.CENTER);
		// 14 dp is converted to pixels, so the item's height is the same on screens of any
		// density.
		int padding = OtherUtils.dp2px(ct, 14);
		item.setPadding(0, padding, 0, padding);
		layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return item;
	}

	private static void pickFromGallery(Activity activity) {
		// The picked image comes back as a content Uri in data.getData(); getRealPathFromURI turns
		// it into a file path.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_GALLERY);
	}

	/**
	 * PHOTO_DIR 下按时间命名的新图片文件
	 */
	private static File newPhotoFile(String prefix) {
		File dir = new File(Constants.PHOTO_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name is prefix + current milliseconds + ".jpg", e.g. "crop_" followed by the time.
		return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
	}

	/**
	 * 打开系统剪切，输出文件路径存到 config 的 "img_path"，结果回到请求码 9
	 *
	 * @param activity   当前页面
	 * @param uri        要剪切的图片
	 * @param aspectX    宽的比例
	 * @param aspectY    高的比例
	 * @param outputSize 输出的宽（像素），高按比例计算
	 */
	public static void crop(Activity activity, Uri uri, int aspectX, int aspectY, int outputSize) {
		File file = newPhotoFile("crop_");
		// This overwrites any path stored by an earlier camera shot, so read the camera path back
		// before starting a crop.
		SharedPreferencesUtil.changeConfig(activity, "img_path", file.getAbsolutePath());

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputSize);
		// The height is derived in integer arithmetic, e.g. aspect 3:2 with outputSize 600 gives
		// 600 * 2 / 3 = 400.
		intent.putExtra("outputY", outputSize * aspectY / aspectX);
		intent.putExtra("scale", true);
		// With return-data false, the cropped image is written to the EXTRA_OUTPUT file instead of
		// coming back as a bitmap in the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * 剪切边长：图片短边，最大 MAX_PHOTO_SIZE_HONGSIR
	 */
	public static int getImageCropSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, only the size is read and no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// For example, 800x600 gives 600 unless MAX_SIDE is smaller. A file that cannot be decoded
		// leaves outWidth at -1, so -1 is returned.
		int size = Math.min(options.outWidth, options.outHeight);
		return Math.min(size, MAX_SIDE);
	}

	/**
	 * 相册返回的 Uri 对应的文件路径，查不到时返回 null
	 */
	public static String getRealPathFromURI(Context context, Uri contentUri) {
		String path = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		// The DATA column holds the file path. The result stays null when there is no cursor, no
		// row or no such column.
		Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (columnIndex >= 0) {
					path = cursor.getString(columnIndex);
				}
			}
			cursor.close();
		}
		return path;
	}

	// ---------------------------------------------------------------- 压缩

	/**
	 * 压缩图片（最长边不超过 MAX_PHOTO_SIZE_HONGSIR，JPEG 质量 80），覆盖原文件
	 */
	public static void compressBitmap(String path) {
		// The original file is overwritten. If decoding fails, it is left untouched.
		Bitmap bitmap = decodeScaled(path, MAX_SIDE);
		if (bitmap != null) {
			saveJpeg(bitmap, path, 80);
		}
	}

	/**
	 * 压缩图片，以原文件名保存到 PHOTO_DIR，保存路径记在 Constants.capturePath
	 */
	public static void compressBitmapByRealName(String path) {
		File dir = new File(Constants.PHOTO_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String outPath = new File(dir, new File(path).getName()).getAbsolutePath();
		// capturePath is set before decoding, so it names the target even when decoding fails and
		// no file is written. A source already in PHOTO_DIR is overwritten in place.
		Constants.capturePath = outPath;
		Bitmap bitmap = decodeScaled(path, MAX_SIDE);
		if (bitmap != null) {
			saveJpeg(bitmap, outPath, 80);
		}
	}

	/**
	 * 聊天发送用：最长边不超过 800，再压缩到 100KB 以内
	 */
	public static Bitmap getimage(String srcPath) {
		// The size is bounded first so the quality loop in compressImage works on fewer pixels.
		Bitmap bitmap = decodeScaled(srcPath, 800);
		if (bitmap == null) {
			return null;
		}
		return compressImage(bitmap);
	}

	/**
	 * 降低 JPEG 质量直到不超过 100KB（质量最低 10）
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// The size is measured in whole KB, so anything up to 103423 bytes (100 KB after
		// truncation) passes. Quality drops in steps of 10: 100, 90, ... 10, and the loop stops at
		// 10 even if the image is still too large.
		while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The result is decoded from the compressed bytes, so it carries the JPEG loss. The input
		// bitmap is not recycled.
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	/**
	 * 保存为 JPEG 文件（上级目录须已存在）
	 */
	public static void saveBitmap2File(Bitmap bmp, String path) {
		// Quality 100 keeps the most detail the JPEG encoder allows.
		saveJpeg(bmp, path, 100);
	}

	/**
	 * 本地图片的预览（最长边不超过 480）
	 */
	public static Bitmap getDisplayBitmap(String path) {
		return decodeScaled(path, 480);
	}

	/**
	 * 按最长边 maxSide 读取图片，读不出时返回 null
	 */
	private static Bitmap decodeScaled(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longSide = Math.max(options.outWidth, options.outHeight);
		// A missing or unreadable file leaves the bounds at 0 or -1, so null is returned without a
		// second decode.
		if (longSide <= 0) {
			return null;
		}
		int sampleSize = 1;
		// inSampleSize doubles while the halved side still reaches maxSide. For example, long side
		// 4000 with maxSide 800: 2000 >= 800 gives 2, 1000 >= 800 gives 4, and 500 < 800 stops.
		// The decoded side is about 1000 and is then scaled by 0.8 below.
		while (longSide / (sampleSize * 2) >= maxSide) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// This step only shrinks; an image already within maxSide is returned at its decoded size.
		if (side > maxSide) {
			float scale = (float) maxSide / side;
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
			// createScaledBitmap can hand back the same instance, so the source is recycled only
			// when a new bitmap was made.
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		return bitmap;
	}

	private static void saveJpeg(Bitmap bitmap, String path, int quality) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			// Failures to open or write the file are printed and not rethrown.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// ---------------------------------------------------------------- 显示

	/**
	 * 圆形头像（小图："_o." 换成 "_f."），加载中和失败时显示 defaultResId，地址为空时直接显示它
	 */
	public static void displayImage(Context ct, String url, int defaultResId, ImageView imageView) {
		// An empty or null url shows the default resource at once, without starting Glide.
		if (TextUtils.isEmpty(url)) {
			imageView.setImageResource(defaultResId);
			return;
		}
		// Every "_o." in the url is replaced, e.g. "a_o.jpg" -> "a_f.jpg". A url without it is
		// loaded unchanged.
		Glide.with(ct).load(url.replace("_o.", "_f.")).placeholder(defaultResId).error(defaultResId)
				.transform(new GlideCircleTransform(ct)).into(imageView);
	}

	/**
	 * 按原地址显示图片
	 */
	public static void displayImage(Context ct, String url, ImageView imageView) {
		Glide.with(ct).load(url).into(imageView);
	}

	/**
	 * 页面头部的圆形头像（中图："_o." 换成 "_m."），加载中和失败时显示 defaultResId
	 */
	public static void displayImageOnPage(Context ct, String url, int defaultResId, ImageView imageView) {
		if (TextUtils.isEmpty(url)) {
			imageView.setImageResource(defaultResId);
			return;
		}
		// This is the same as displayImage with a circle crop, but it replaces "_o." with "_m."
		// instead.
		Glide.with(ct).load(url.replace("_o.", "_m.")).placeholder(defaultResId).error(defaultResId)
				.transform(new GlideCircleTransform(ct)).into(imageView);
	}
}
