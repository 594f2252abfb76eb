package app.floating;

import android.view.View;

import com.petterp.floatingx.assist.FxAdsorbDirection;
import com.petterp.floatingx.assist.FxDisplayMode;
import com.petterp.floatingx.assist.FxGravity;

import app.anim.FxAnimator;
import app.lang.StringUtils2;
import app.log.FxLog;

import java.util.ArrayList;

public abstract class FloatingConfig {
   public boolean adsorbing;
   public FxAdsorbDirection adsorbDirection;
   public long animDuration;
   public FxAnimator animator;
   public ArrayList children;
   public View.OnClickListener clickListener;
   public boolean draggable;
   public FxDisplayMode displayMode;
   public boolean enableFx;
   public FxLog fxLog;
   public FxGravity gravity;
   public int initialX;
   public View.OnLongClickListener longClickListener;
   public String logTag;
   public float positionX;
   public float positionY;
   public int screenHeight;
   public int screenWidth;
   public boolean touchable;
   public boolean visible;

   public FloatingConfig() {
      super();
      this.logTag = "";
      this.gravity = FxGravity.DEFAULT;
      this.animDuration = 300L;
      this.animator = new FxAnimator();
      this.displayMode = FxDisplayMode.Normal;
      this.adsorbDirection = FxAdsorbDirection.LEFT_OR_RIGHT;
      this.draggable = true;
      this.visible = true;
      this.touchable = true;
      this.children = new ArrayList<>();
   }

   public final FxLog getFxLog() {
      FxLog log = this.fxLog;
      if (log == null) {
         StringUtils2.throwUninitialized("fxLog");
         throw null;
      }

      return log;
   }

   public final void initLog(String prefix) {
      StringBuilder builder = new StringBuilder();
      builder.append(prefix);
      builder.append("-");
      builder.append(this.logTag);
      String tag = builder.toString();
      StringUtils2.checkNotNullParameter(tag, "tag");
      this.fxLog = new FxLog("".concat(tag));
   }

   public final void setEnableFx(boolean enable) {
      boolean current = this.enableFx;
      if (current != enable) {
         this.enableFx = enable;
         FxLog log = this.getFxLog();
         StringBuilder builder = new StringBuilder();
         builder.append("update enableFx: [");
         builder.append(enable);
         builder.append("]");
         log.log(builder.toString());
      }
   }
}
