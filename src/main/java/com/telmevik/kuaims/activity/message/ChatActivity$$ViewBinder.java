/*
 * Connects the views of a ChatActivity layout to the activity's fields and to its click handler.
 * bind looks up each id through the supplied Finder, checks its type with castView and stores it
 * in the matching target field. For the nine clickable ids it also installs a listener that
 * forwards to target.onClick. unbind sets the same twenty-one fields back to null, so it belongs
 * after bind.
 */
package com.telmevik.kuaims.activity.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevik.kuaims.R;
import com.telmevik.kuaims.im.RecordButton;

/**
 * T is bounded by ChatActivity so the field writes below compile. Each field written here must
 * stay non-private in ChatActivity and keep the type it is cast to.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View backView = (View)finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks that the found view really is an ImageView and reports the "field 'back'"
    // text if it is not.
    target.back = ((ImageView)finder.castView(backView, R.id.back, "field 'back'"));
    // DebouncingOnClickListener drops a click that follows another too closely, then calls
    // doClick. Every clickable id forwards to the same onClick, which switches on the view id.
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // Display-only views such as the list get a field but no listener; only the ids named in
    // ChatActivity's @OnClick get one.
    View chatListView = (View)finder.findRequiredView(source, R.id.chat_list, "field 'chatList'");
    target.chatList = ((ListView)finder.castView(chatListView, R.id.chat_list, "field 'chatList'"));
    View changeToVoiceView = (View)finder.findRequiredView(source, R.id.change_to_voice, "field 'changeToVoice' and method 'onClick'");
    target.changeToVoice = ((ImageView)finder.castView(changeToVoiceView, R.id.change_to_voice, "field 'changeToVoice'"));
    changeToVoiceView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    View msgTextView = (View)finder.findRequiredView(source, R.id.msg_text, "field 'msgText' and method 'onClick'");
    target.msgText = ((TextView)finder.castView(msgTextView, R.id.msg_text, "field 'msgText'"));
    msgTextView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    View titleView = (View)finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = ((TextView)finder.castView(titleView, R.id.title, "field 'title'"));
    View moreToolsView = (View)finder.findRequiredView(source, R.id.more_tools, "field 'moreTools'");
    target.moreTools = ((GridView)finder.castView(moreToolsView, R.id.more_tools, "field 'moreTools'"));
    View sendBtnView = (View)finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = ((Button)finder.castView(sendBtnView, R.id.send_btn, "field 'sendBtn'"));
    sendBtnView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    View closeView = (View)finder.findRequiredView(source, R.id.close, "field 'closeBtn' and method 'onClick'");
    target.closeBtn = ((Button)finder.castView(closeView, R.id.close, "field 'closeBtn'"));
    closeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    View moreView = (View)finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = ((ImageView)finder.castView(moreView, R.id.more, "field 'more'"));
    moreView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    View txtView = (View)finder.findRequiredView(source, R.id.txt, "field 'txt' and method 'onClick'");
    target.txt = ((TextView)finder.castView(txtView, R.id.txt, "field 'txt'"));
    txtView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    View bottomView = (View)finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = ((LinearLayout)finder.castView(bottomView, R.id.bottom, "field 'bottom'"));
    View faceIconView = (View)finder.findRequiredView(source, R.id.face_icon, "field 'faceIcon' and method 'onClick'");
    target.faceIcon = ((ImageView)finder.castView(faceIconView, R.id.face_icon, "field 'faceIcon'"));
    faceIconView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    View guestView = (View)finder.findRequiredView(source, R.id.guest, "field 'guest' and method 'onClick'");
    target.guest = ((ImageView)finder.castView(guestView, R.id.guest, "field 'guest'"));
    guestView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    View inputVoiceView = (View)finder.findRequiredView(source, R.id.input_voice, "field 'inputVoice'");
    // The cast is to the app's RecordButton, so the layout must declare that custom view under
    // this id.
    target.inputVoice = ((RecordButton)finder.castView(inputVoiceView, R.id.input_voice, "field 'inputVoice'"));
    View tvStatusView = (View)finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = ((TextView)finder.castView(tvStatusView, R.id.tv_status, "field 'tvStatus'"));
    View llFailNetworkView = (View)finder.findRequiredView(source, R.id.ll_fail_network, "field 'llFailNetwork'");
    target.llFailNetwork = ((LinearLayout)finder.castView(llFailNetworkView, R.id.ll_fail_network, "field 'llFailNetwork'"));
    View myfaceView = (View)finder.findRequiredView(source, R.id.myface, "field 'myface'");
    target.myface = ((ViewPager)finder.castView(myfaceView, R.id.myface, "field 'myface'"));
    View dot1View = (View)finder.findRequiredView(source, R.id.dot1, "field 'dot1'");
    // The three dot fields are typed as plain View, so the found view is stored without a cast.
    target.dot1 = dot1View;
    View dot2View = (View)finder.findRequiredView(source, R.id.dot2, "field 'dot2'");
    target.dot2 = dot2View;
    View dot3View = (View)finder.findRequiredView(source, R.id.dot3, "field 'dot3'");
    target.dot3 = dot3View;
    View faceMoreView = (View)finder.findRequiredView(source, R.id.face_more, "field 'faceMore'");
    target.faceMore = ((LinearLayout)finder.castView(faceMoreView, R.id.face_more, "field 'faceMore'"));
  }

  /**
   * Expects a target that bind has already filled; it touches only fields, never listeners.
   */
  @Override
  public void unbind(T target)
  {
    // Nulling each field drops the activity's references to the layout's views. The list must
    // mirror every assignment made in bind.
    target.back = null;
    target.chatList = null;
    target.changeToVoice = null;
    target.msgText = null;
    target.title = null;
    target.moreTools = null;
    target.sendBtn = null;
    target.closeBtn = null;
    target.more = null;
    target.txt = null;
    target.bottom = null;
    target.faceIcon = null;
    target.guest = null;
    target.inputVoice = null;
    target.tvStatus = null;
    target.llFailNetwork = null;
    target.myface = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
    target.faceMore = null;
  }
}
