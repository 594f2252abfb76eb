package app.ui;

public enum ChartType {
   BAR,
   BUBBLE,
   LINE,
   CANDLE,
   SCATTER;

   private ChartType() {
   }
}
