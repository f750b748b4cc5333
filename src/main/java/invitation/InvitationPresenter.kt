package invitation

/** What revokes invitation tokens for LogoutFunction; InvitationViewModel is the one kind. */
interface InvitationPresenter
