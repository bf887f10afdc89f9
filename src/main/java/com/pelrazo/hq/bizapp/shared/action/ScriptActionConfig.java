package com.pelrazo.hq.bizapp.shared.action;

/**
 * The kind of alert action that runs a script when its alert fires. Its actions are stored
 * under this class's name, which ViewScriptLogAction matches to find a script action's log.
 */
public class ScriptActionConfig {
}
