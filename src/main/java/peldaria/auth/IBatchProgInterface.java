package peldaria.auth;

/** A batch program, loaded by class name through ITimerLoad. */
public interface IBatchProgInterface {}
