/*
 * Handles clicks on the SDK's shared-content view on behalf of an AudienceSpeakerFragment. onClick
 * does not act directly: it builds a join point for the call and hands UiHook.aroundJoinClickPoint
 * a closure holding this listener and that join point. The click's effect is in
 * onClick_aroundBody0, which toggles the toolbar through the fragment's presenter when one exists.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.common.ShareView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AudienceSpeakerFragment$1 implements ShareView.OnClickListener {
   public static JoinPoint.StaticPart ajc$tjp_0;

   /**
    * Owning fragment; its presenter is read at click time, so a presenter set or cleared later is
    * still seen.
    */
   public final AudienceSpeakerFragment fragment;

   static {
      ajc$preClinit();
   }

   public static void ajc$preClinit() {
      Factory factory = new Factory("AudienceSpeakerFragment.java", AudienceSpeakerFragment$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick",
                  "com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment$1", "", "", "", "void"), 154);
   }

   public AudienceSpeakerFragment$1(AudienceSpeakerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick() {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
         UiHook hook = UiHook.aspectOf();
         // Packs the listener and join point in the same order as onClick_aroundBody0's
         // parameters.
         Object[] args = {this, joinPoint};
         hook.aroundJoinClickPoint(new AudienceSpeakerFragment$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   public static final void onClick_aroundBody0(AudienceSpeakerFragment$1 listener, JoinPoint joinPoint) {
      // The presenter is null after the fragment's clearData, so clicks then do nothing.
      if (listener.fragment.mAudienceSpeakerPresenter != null) {
         listener.fragment.mAudienceSpeakerPresenter.showOrHideToolbar();
      }

   }

   // Rethrows any throwable from the click hook without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
