/*
 * Keeps two static concurrent maps of timers and module loaders, shared process-wide by context
 * key; each method touches only its own map, so callers register and remove both separately.
 */
package peldaria.auth;

import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of each web context's timer and module loader, by context key.
 */
public class CTimerLaunch {

  /**
   * ConcurrentHashMap rejects null keys and values, so passing null throws NullPointerException.
   */
  private static final Map<String,Timer> tms=new ConcurrentHashMap<>();
  private static final Map<String,ITimerLoad> lds=new ConcurrentHashMap<>();

  public static void setContexto(String k, Timer t) { tms.put(k,t); }

  public static Timer getContexto(String k) { return tms.get(k); }

  public static void removeContexto(String k) { tms.remove(k); }

  public static void setLoader(String k, ITimerLoad l) { lds.put(k,l); }

  public static ITimerLoad getLoader(String k) { return lds.get(k); }

  public static void removeLoader(String k) { lds.remove(k); }
}
