package peldaria.auth;

/** A mail sending module, loaded by class name through ITimerLoad. */
public interface IEnvioMail {}
