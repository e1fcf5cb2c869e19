package app.executor;

/**
 * Options handed to an ExecutorFactory with each pool it creates. The default factory reads none,
 * so no option is defined.
 */
public final class ExecutorOptions {
}
