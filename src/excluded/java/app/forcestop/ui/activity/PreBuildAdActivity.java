package app.forcestop.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.call.ActionClickListener;

import bindings.PreBuildAdBinding;

import collections.Lambda;

import com.cookiedevs.killapps.R;

import functions.Function0;

import runtime.Lazy;
import runtime.LazyKt;

import viewbinding.ViewBindings;

/**
 * Screen whose whole root view acts as one click target.
 */
public final class PreBuildAdActivity extends AppCompatActivity {
   public static final int DEFAULT_VALUE = 0;
   public final Lazy binding$delegate = LazyKt.a(new PreBuildAdActivity$binding$2());

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The first getValue() inflates the layout; the second returns the same binding, so the
      // listener is set on the displayed root.
      this.setContentView(((PreBuildAdBinding)this.binding$delegate.getValue()).root);
      ((PreBuildAdBinding)this.binding$delegate.getValue()).root.setOnClickListener(new ActionClickListener(this));
   }

   // Inflates the layout and binds its only view.
   private final class PreBuildAdActivity$binding$2 extends Lambda implements Function0 {
      PreBuildAdActivity$binding$2() {
         super(0);
      }

      @Override
      public Object b() {
         // Inflated without a parent. The root must be a ConstraintLayout for the cast below.
         View root = PreBuildAdActivity.this.getLayoutInflater().inflate(R.layout.activity_pre_build_ad, null, false);
         TextView textView = (TextView)ViewBindings.d(root, R.id.textView);
         // The binding cannot be built without textView, so its absence throws with the resource
         // name.
         if (textView == null) {
            String resourceName = root.getResources().getResourceName(R.id.textView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }

         return new PreBuildAdBinding((ConstraintLayout)root, textView);
      }
   }
}
