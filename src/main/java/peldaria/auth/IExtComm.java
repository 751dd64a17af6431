package peldaria.auth;

/** An external communication module, loaded by class name through ITimerLoad. */
public interface IExtComm {}
