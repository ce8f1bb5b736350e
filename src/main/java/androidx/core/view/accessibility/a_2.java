package androidx.core.view.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class a_2 extends ClickableSpan {
   private final int e;
   private final AccessibilityNodeInfoCompat f;
   private final int g;

   public a_2(int spanId, AccessibilityNodeInfoCompat actionHandler, int actionId) {
      this.e = spanId;
      this.f = actionHandler;
      this.g = actionId;
   }

   /**
    * Every click sends action g together with a new Bundle that holds only this span's id.
    */
   public void onClick(View widget) {
      Bundle arguments = new Bundle();
      arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.e);
      this.f.performAction(this.g, arguments);
   }
}
