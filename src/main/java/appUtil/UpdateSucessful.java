package appUtil;

/**
 * EventBus event: the stored user data was refreshed from get_user_info; carries nothing.
 */
public class UpdateSucessful {
}
