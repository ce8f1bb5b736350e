/*
 * Wraps an accessibility action as a ClickableSpan: each click asks the stored
 * AccessibilityNodeInfoCompat to perform the stored action id, passing the span id it was built
 * with as the SPAN_ID argument, so the node can tell which span was clicked.
 */
package androidx.core.view.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class a_2 extends ClickableSpan {
   private final int originalClickableSpanId;
   private final AccessibilityNodeInfoCompat nodeInfoCompat;
   private final int clickableSpanActionId;

   /**
    * All three values are fixed here; the fields are final, so the span id, handler and action
    * stay the same for every click.
    */
   public a_2(int spanId, AccessibilityNodeInfoCompat actionHandler, int actionId) {
      this.originalClickableSpanId = spanId;
      this.nodeInfoCompat = actionHandler;
      this.clickableSpanActionId = actionId;
   }

   /**
    * Every click performs clickableSpanActionId with a new Bundle that holds only this span's id.
    */
   public void onClick(View widget) {
      Bundle arguments = new Bundle();
      arguments.putInt(AccessibilityClickableSpanCompat.SPAN_ID, this.originalClickableSpanId);
      this.nodeInfoCompat.performAction(this.clickableSpanActionId, arguments);
   }
}
