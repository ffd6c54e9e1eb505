package app.core; public class PlayerStateHandler { }
