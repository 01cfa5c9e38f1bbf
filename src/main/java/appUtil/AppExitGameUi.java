package appUtil;

/**
 * EventBus event for the socket's app_exit_game_ui; carries nothing.
 */
public class AppExitGameUi {
}
