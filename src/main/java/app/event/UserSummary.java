/*
 * Holds a user's age with either a name and avatar or a nickname and level, depending on the
 * constructor used. The other pair stays null or zero.
 */
package app.event;

public class UserSummary
{

    public int age;
    public String name;
    public String avatar;
    public String nickname;
    public int level;

    public UserSummary(int age, String name, String avatar)
    {
        this.age = age;
        this.name = name;
        this.avatar = avatar;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getName()
    {
        return name;
    }

    public int getAge()
    {
        return age;
    }

    public int getLevel()
    {
        return level;
    }

    /**
     * Differs from the other constructor only in its third argument, int level versus String
     * avatar, and that type decides which overload runs.
     */
    public UserSummary(int age, String nickname, int level)
    {
        this.age = age;
        this.nickname = nickname;
        this.level = level;
    }

}
