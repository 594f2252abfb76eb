package app.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.ScrollCallback;
import app.model.ChatMessage;
import app.model.MessageRole;
import app.res.LayoutIds;

import java.util.ArrayList;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public RecyclerView recyclerView;
   public ScrollCallback callback;
   public final ArrayList<ChatMessage> messages = new ArrayList<>();

   public final void postRefresh() {
      RecyclerView view = this.recyclerView;
      if (view != null) {
         view.post(new androidx.activity.ActionRunnable(this, 11));
      }
   }

   @Override
   public final int getItemCount() {
      return this.messages.size();
   }

   @Override
   public final int getItemViewType(int position) {
      MessageRole role = this.messages.get(position).role;
      byte viewType;
      if (role == MessageRole.USER_TEXT) {
         viewType = 0;
      } else if (role == MessageRole.USER_AUDIO) {
         viewType = 1;
      } else {
         viewType = 2;
      }

      return viewType;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ChatMessage message = this.messages.get(position);
      if (holder instanceof TextViewHolder) {
         TextViewHolder textHolder = (TextViewHolder)holder;
         String text = message.text;
         textHolder.contentView.setText(text);
      } else if (holder instanceof LoadingViewHolder) {
         LoadingViewHolder loadingHolder = (LoadingViewHolder)holder;
         String text = message.text;
         TextView contentView = loadingHolder.contentView;
         LinearLayout loadingContainer = loadingHolder.loadingContainer;
         LinearLayout messageContainer = loadingHolder.messageContainer;
         if (text != null && text.length() > 0) {
            messageContainer.setVisibility(0);
            loadingContainer.setVisibility(8);
            String shownText = message.text;
            contentView.setText(shownText);
            AnimatorSet runningAnimator = loadingHolder.loadingAnimator;
            if (runningAnimator != null && runningAnimator.isRunning()) {
               loadingHolder.loadingAnimator.cancel();
            }

            loadingHolder.resetCircles();
         } else {
            loadingHolder.resetCircles();
            messageContainer.setVisibility(8);
            loadingContainer.setVisibility(0);
            AnimatorSet runningAnimator = loadingHolder.loadingAnimator;
            if (runningAnimator != null && runningAnimator.isRunning()) {
               loadingHolder.loadingAnimator.cancel();
            }

            loadingHolder.resetCircles();
            loadingHolder.loadingAnimator = new AnimatorSet();
            View leftCircle = loadingHolder.leftCircle;
            ObjectAnimator leftScale = LoadingViewHolder.createScaleAnimator(leftCircle, new float[]{0.75F, 1.25F, 0.75F});
            View rightCircle = loadingHolder.rightCircle;
            ObjectAnimator rightScale = LoadingViewHolder.createScaleAnimator(rightCircle, new float[]{0.75F, 1.25F, 0.75F});
            View middleCircle = loadingHolder.middleCircle;
            ObjectAnimator middleScale = LoadingViewHolder.createScaleAnimator(middleCircle, new float[]{1.25F, 0.75F, 1.25F});
            ObjectAnimator leftAlpha = LoadingViewHolder.createAlphaAnimator(leftCircle, new float[]{0.6F, 1.0F, 0.6F});
            ObjectAnimator rightAlpha = LoadingViewHolder.createAlphaAnimator(rightCircle, new float[]{0.6F, 1.0F, 0.6F});
            ObjectAnimator middleAlpha = LoadingViewHolder.createAlphaAnimator(middleCircle, new float[]{1.0F, 0.6F, 1.0F});
            AnimatorSet animatorSet = loadingHolder.loadingAnimator;
            animatorSet.playTogether(leftScale, rightScale, middleScale, leftAlpha, rightAlpha, middleAlpha);
            animatorSet.setDuration(1700L);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setStartDelay(100L);
            animatorSet.start();
         }

         if (message.highlighted) {
            contentView.setTextColor(-16745729);
         } else {
            contentView.setTextColor(-13421773);
         }

         contentView.setOnClickListener(new com.google.android.material.snackbar.CodeOrChatClickListener(2, this, message));
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      if (viewType != 0) {
         if (viewType != 2) {
            // A voice message takes the user's text row, as spoken input is sent as text.
            View view = inflater.inflate(LayoutIds.item_user_message, parent, false);
            return new TextViewHolder(view);
         } else {
            View view = inflater.inflate(LayoutIds.item_system_message, parent, false);
            return new LoadingViewHolder(view);
         }
      } else {
         View view = inflater.inflate(LayoutIds.item_user_message, parent, false);
         return new TextViewHolder(view);
      }
   }
}
