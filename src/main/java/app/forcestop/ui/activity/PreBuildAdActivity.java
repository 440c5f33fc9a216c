/*
 * Shows a layout whose root, when tapped, displays a short "click" toast that replaces any toast
 * still held in ToastHolder.
 */
package app.forcestop.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.forcestop.util.ToastHolder;

import com.cookiedevs.killapps.R;
import com.cookiedevs.killapps.databinding.PreBuildAdBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreBuildAdActivity extends AppCompatActivity {
   public static final int DEFAULT_VALUE = 0;
   /**
    * kotlin.LazyKt.lazy runs the inner binding class once, on first access, and returns the same
    * binding afterwards, so both getValue calls in onCreate share one view tree.
    */
   public final Lazy binding$delegate = LazyKt.lazy(new PreBuildAdActivity$binding$2());

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(((PreBuildAdBinding)this.binding$delegate.getValue()).root);
      ((PreBuildAdBinding)this.binding$delegate.getValue()).root.setOnClickListener(view -> {
         Toast toast = ToastHolder.getCurrent();
         if (toast != null) {
            toast.cancel();
         }
         Toast clickToast = Toast.makeText(this, "click", Toast.LENGTH_SHORT);
         ToastHolder.setCurrent(clickToast);
         clickToast.show();
      });
   }

   // Inflates the layout and binds its only view.
   private final class PreBuildAdActivity$binding$2 extends Lambda implements Function0 {
      PreBuildAdActivity$binding$2() {
         super(0);
      }

      @Override
      public Object invoke() {
         View root = PreBuildAdActivity.this.getLayoutInflater().inflate(R.layout.activity_pre_build_ad, null, false);
         TextView textView = (TextView)ViewBindings.findChildViewById(root, R.id.textView);
         // textView is the only required view; if it is absent, its resource name goes into the
         // exception message.
         if (textView == null) {
            String resourceName = root.getResources().getResourceName(R.id.textView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }

         return new PreBuildAdBinding((ConstraintLayout)root, textView);
      }
   }
}
