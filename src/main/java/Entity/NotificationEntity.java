package Entity;

/**
 * Element type of NotificationController.notificationList (declared there, never filled or read).
 */
public class NotificationEntity {

}
