package app.core; public class BandwidthMeterImpl { }
