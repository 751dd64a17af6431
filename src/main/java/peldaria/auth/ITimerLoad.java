package peldaria.auth;

/**
 * Module loader of a web context: creates modules by class name.
 */
public interface ITimerLoad {

  IBatchProgInterface getModule(String mn);

  IExtComm getModuleEC(String mn);

  IEnvioMail getModuleMail(String mn);
}
