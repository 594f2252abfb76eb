package app.ui;

import app.legend.HorizontalAlignment;
import app.legend.Orientation;
import app.legend.VerticalAlignment;

public abstract class LegendEnumMap {
   public static final int[] $SwitchMap$app$legend$Orientation = new int[Orientation.values().length];
   public static final int[] $SwitchMap$app$legend$HorizontalAlignment;
   public static final int[] $SwitchMap$app$legend$VerticalAlignment;

   static {
      try {
         $SwitchMap$app$legend$Orientation[Orientation.VERTICAL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$legend$Orientation[Orientation.HORIZONTAL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$legend$HorizontalAlignment = new int[HorizontalAlignment.values().length];
      try {
         $SwitchMap$app$legend$HorizontalAlignment[HorizontalAlignment.LEFT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$legend$HorizontalAlignment[HorizontalAlignment.RIGHT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$legend$HorizontalAlignment[HorizontalAlignment.CENTER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$legend$VerticalAlignment = new int[VerticalAlignment.values().length];
      try {
         $SwitchMap$app$legend$VerticalAlignment[VerticalAlignment.TOP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$app$legend$VerticalAlignment[VerticalAlignment.BOTTOM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
